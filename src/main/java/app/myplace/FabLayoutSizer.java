package app.myplace;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import z4.a0_2;
import z4.e_2;

import z7.h_2;

import localdb.PlaceEntity;

/**
 * Sizes an extended FAB, or runs a continuation, depending on which constructor filled the fields.
 */
public final class FabLayoutSizer implements h_2, Continuation {
    public Object source;
    public Object target;

    public FabLayoutSizer(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    public final void saveEntry(PlaceEntity placeEntity) {
        ((a0_2) this.source).b();
        ((a0_2) this.source).c();
        try {
            ((e_2) this.target).j(placeEntity);
            ((a0_2) this.source).p();
        } finally {
            ((a0_2) this.source).l();
        }
    }

    @Override
    public final int getHeight() {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // -1 means match the parent: the parent height less its vertical padding and the button's
        // vertical margins, e.g. 200 - 16 - 24 = 160.
        if (((ExtendedFloatingActionButton) this.target).c0 == -1) {
            if (!(((ExtendedFloatingActionButton) this.target).getParent() instanceof View)) {
                return ((h_2) this.source).getHeight();
            }
            View view = (View) ((ExtendedFloatingActionButton) this.target).getParent();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A wrap-content parent has no fixed height yet, so this falls back to the source
            // size.
            if (layoutParams != null && layoutParams.height == -2) {
                return ((h_2) this.source).getHeight();
            }
            int paddingTop = view.getPaddingTop() + view.getPaddingBottom();
            int i = 0;
            if ((((ExtendedFloatingActionButton) this.target).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.target).getLayoutParams()) != null) {
                i = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            return (view.getHeight() - i) - paddingTop;
        } else if (((ExtendedFloatingActionButton) this.target).c0 == 0 || ((ExtendedFloatingActionButton) this.target).c0 == -2) {
            return ((h_2) this.source).getHeight();
        } else {
            return ((ExtendedFloatingActionButton) this.target).c0;
        }
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).S;
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).R;
    }

    @Override
    public final int getWidth() {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (!(((ExtendedFloatingActionButton) this.target).getParent() instanceof View)) {
            return ((h_2) this.source).getWidth();
        }
        View view = (View) ((ExtendedFloatingActionButton) this.target).getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A wrap-content parent width falls back to the source width.
        if (layoutParams != null && layoutParams.width == -2) {
            return ((h_2) this.source).getWidth();
        }
        int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
        int i = 0;
        if ((((ExtendedFloatingActionButton) this.target).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.target).getLayoutParams()) != null) {
            i = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        }
        // Width is the parent width less horizontal margins and padding.
        return (view.getWidth() - i) - paddingLeft;
    }

    @Override
    public final ViewGroup.LayoutParams h() {
        int height;
        // 0 maps to wrap content; the width always matches the parent.
        if (((ExtendedFloatingActionButton) this.target).c0 == 0) {
            height = -2;
        } else {
            height = ((ExtendedFloatingActionButton) this.target).c0;
        }
        return new ViewGroup.LayoutParams(-1, height);
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Ignores the finished task and just runs the stored callable.
        return ((Callable) this.source).call();
    }

    public FabLayoutSizer(Method source, Method target) {
        this.source = source;
        this.target = target;
    }

    public FabLayoutSizer(int kind) {
        // Kinds 3 and 6 leave both fields null; every other kind starts with two empty ordered
        // maps.
        switch (kind) {
            case 3:
            case 6:
                return;
            default:
                this.source = new LinkedHashMap<>();
                this.target = new LinkedHashMap<>();
                return;
        }
    }

    public FabLayoutSizer() {}
}
