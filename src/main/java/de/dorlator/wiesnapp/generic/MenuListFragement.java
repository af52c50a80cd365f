package de.dorlator.wiesnapp.generic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseFragment;

import java.util.List;

/**
 * A screen made of a menu list: the first item of getItems() is the header, every later one a
 * row that opens its screen. The list slides in once when it is first laid out.
 */
public abstract class MenuListFragement extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * @return Items of the menu, the header first.
     */
    protected abstract List<MenuListViewItem> getItems();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new AnimatedLinearLayoutManager(getContext(), recyclerView));
        recyclerView.setAdapter(new MenuListRecyclerViewAdapter(getItems()));

        return view;
    }
}
