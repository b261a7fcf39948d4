/*
 * Lets the list tab's view model report success: posts Unit to onSuccess, then clears isFailed, so
 * a previous error flag does not linger.
 */
package app.mylist.tab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {

	public final MyListTabViewModel viewModel;

	@Override public Object invoke() {

		viewModel.onSuccess.postValue(Unit.INSTANCE);

		viewModel.isFailed.postValue(false);

		return Unit.INSTANCE;
	}

	public DismissAction(MyListTabViewModel viewModel) {
		super(0);
		this.viewModel = viewModel;
	}
}
