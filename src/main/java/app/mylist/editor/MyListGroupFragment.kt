package app.mylist.editor

import app.mvvm.view.tab.MyListGroupTab.MyListGroupTabFragment

/**
 * The mylist tab under the name the main screen creates it by.
 */
class MyListGroupFragment : MyListGroupTabFragment()
