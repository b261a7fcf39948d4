package app.mylist.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddGroupCompleteAction extends Lambda implements Function0 {

  public final MyListGroupViewModel viewModel;

  @Override
  public Object invoke() {
    // Both flags are written before loadMyListGroups, which then sets failed to false and
    // loading to true again.
    viewModel.groupAddedLiveData.postValue(Unit.INSTANCE);
    viewModel.failedLiveData.postValue(false);
    viewModel.loadMyListGroups();
    return Unit.INSTANCE;
  }

  public AddGroupCompleteAction(MyListGroupViewModel viewModel) {
    super(0);
    this.viewModel = viewModel;
  }
}
