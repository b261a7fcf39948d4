package app.mylist.tab;

import o.s_2;
import o.z.c.j_2;

public final class DismissAction extends j_2 implements o.z.b.a {

	public final MyListTabViewModel viewModel;

	/**
	 * Signals onSuccess first, then sets isFailed to false.
	 */
	@Override public Object b() {

		MyListTabViewModel viewModel = this.viewModel;

		viewModel.onSuccess.a(s_2.a);

		viewModel.isFailed.a((Boolean)false);

		return s_2.a;
	}

	public DismissAction(MyListTabViewModel viewModel) {
		super(0);
		this.viewModel = viewModel;
	}
}
