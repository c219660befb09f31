/*
 * getItemAt passes the position to the inherited t and returns its result.
 */
package app.pager;

public abstract class ViewPagerAdapter extends com.doctoror.circularviewpager.a_2 {

	protected Object getItemAt(int i) {
		return t(i);
	}

}
