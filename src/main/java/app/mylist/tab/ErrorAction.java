/*
 * Reports a failure to the list tab's view model. A null throwable throws from Kotlin's parameter
 * check. Any other value posts true to isFailed and returns Unit.
 */
package app.mylist.tab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorAction extends Lambda implements Function1 {

	public final MyListTabViewModel viewModel;

	@Override public Object invoke(Object throwable) {

		if (throwable == null) {

			Intrinsics.checkParameterIsNotNull(throwable, "it");

			throw null;
		} else {

			this.viewModel.isFailed.postValue(true);

			// The throwable's contents are never read; only the failed flag changes.
			return Unit.INSTANCE;
		}
	}

	public ErrorAction(MyListTabViewModel viewModel) {
		super(1);
		this.viewModel = viewModel;
	}
}
