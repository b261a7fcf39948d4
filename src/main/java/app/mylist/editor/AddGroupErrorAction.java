package app.mylist.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddGroupErrorAction extends Lambda implements Function1 {

  public final MyListGroupViewModel viewModel;

  @Override
  public Object invoke(Object object) {
    // The argument is ignored, so any value sets failedLiveData to true.
    viewModel.failedLiveData.postValue(true);
    return Unit.INSTANCE;
  }

  public AddGroupErrorAction(MyListGroupViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
