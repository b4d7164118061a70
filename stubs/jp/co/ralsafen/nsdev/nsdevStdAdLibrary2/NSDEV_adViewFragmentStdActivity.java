// Stand-in for the maker's ad/menu library (nsdevStdAdLibrary2), which no registry serves: the fragment
// activity flavour of the base screen, with the same members.
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

public class NSDEV_adViewFragmentStdActivity extends NSDEV_adViewStdActivity {
}
