/*
 * Supplies the fragment's ViewPager with exactly two pages. The pages are not created here but
 * looked up in the fragment's already inflated layout: page 0 is the value-editing panel and page
 * 1 the table-settings panel. Because each page is an existing view, isViewFromObject compares by
 * identity.
 */
package tuba.tools.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import tuba.tools.R;

class HexPagerAdapter extends PagerAdapter {
    final HexBaseFragment fragment;

    HexPagerAdapter(HexBaseFragment fragment) {this.fragment = fragment;}

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int resId = 0;
        switch (position) {
            case 0: //Редактирование значения
                resId = R.id.edit_page;
                break;
            case 1: //Настройки таблицы
                resId = R.id.settings_page;
                break;
        }
        // Returns null while the fragment has no view. The page is not added to container here.
        return fragment.getView() == null ? null : fragment.getView().findViewById(resId);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
