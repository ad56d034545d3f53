/*
 * State object that ye.f_2.k0 resumes. t stores the resumed value and sets label's sign bit while
 * keeping the low bits, so 2 becomes 0x80000002, then re-enters k0 with itself.
 */
package app.flow;

public final class FlowContinuationImpl extends yb.c_2 {
    public final ye.f_2 flow;
    public int label;
    public ye.f_2 owner;
    public Object result;

    public FlowContinuationImpl(ye.f_2 flow, wb.e_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ye.f_2.k0(this.flow, this);
    }
}
