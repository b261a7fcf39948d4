package app.mylist.editor;

import o.s_2;
import o.z.b.l_2;
import o.z.c.j_2;

public final class ErrorLiveDataAction extends j_2 implements l_2 {

  public final MyListGroupViewModel viewModel;

  @Override
  public Object b(Object object) {
    // The argument is ignored, so any value sets loadingLiveData to true.
    viewModel.loadingLiveData.a(true);
    return s_2.a;
  }

  public ErrorLiveDataAction(MyListGroupViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
