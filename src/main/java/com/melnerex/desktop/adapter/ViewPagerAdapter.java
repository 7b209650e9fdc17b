/*
 * Supplies a ViewPager with one RecordListFragment per category, labelled with that category's
 * title. addCategories appends to two parallel lists that must stay the same length, because the
 * page count comes from fragments while titles come from categories.
 */
package com.melnerex.desktop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wj.ui.base.BaseFragment;
import com.melnerex.desktop.data.mode.Category;
import com.melnerex.desktop.fragment.RecordListFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Category> categories = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends and never replaces, so calling it twice with the same two categories gives four
     * pages. notifyDataSetChanged makes the pager read getCount again.
     */
    public void addCategories(List<Category> list){
        categories.addAll(list);
        for (Category item: list){
            fragments.add(RecordListFragment.Companion.newInstance(item.getId()));
        }
        notifyDataSetChanged();
    }

    @Override
    public @NotNull
    Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }
}
