package app.mylist.editor;

import o.s_2;
import o.z.c.j_2;

public final class LoadCompleteAction extends j_2 implements o.z.b.a {

  public final MyListGroupViewModel viewModel;

  @Override
  public Object b() {
    // Both flags are written before loadMyListGroups, which then sets loading to false and
    // refreshing to true again.
    viewModel.errorLiveData.a(s_2.a);
    viewModel.loadingLiveData.a(false);
    viewModel.loadMyListGroups();
    return s_2.a;
  }

  public LoadCompleteAction(MyListGroupViewModel viewModel) {
    super(0);
    this.viewModel = viewModel;
  }
}
