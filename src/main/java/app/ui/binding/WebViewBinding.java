/*
 * Pairs a root view with a WebView supplied by the caller. getRoot returns that root as given,
 * with no lookup or check.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {

  public final View root;

  public final WebView webView;

  public WebViewBinding(View root, WebView webView) {
    super();
    this.root = root;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
