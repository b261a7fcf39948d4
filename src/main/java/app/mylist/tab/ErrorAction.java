package app.mylist.tab;

import o.s_2;
import o.z.b.l_2;
import o.z.c.i_2;
import o.z.c.j_2;

/**
 * Callback that marks the owning list view model as failed when an error arrives.
 */
public final class ErrorAction extends j_2 implements l_2 {

	public final MyListTabViewModel viewModel;

	/**
	 * A non-null throwable sets isFailed to true. A null argument ends in a throw and never
	 * reaches the flag.
	 */
	@Override public Object b(Object throwable) {

		if (((Throwable)throwable) == null) {

			i_2.a("it");

			throw null;
		} else {

			this.viewModel.isFailed.a((Boolean)true);

			return s_2.a;
		}
	}

	public ErrorAction(MyListTabViewModel viewModel) {
		super(1);
		this.viewModel = viewModel;
	}
}
