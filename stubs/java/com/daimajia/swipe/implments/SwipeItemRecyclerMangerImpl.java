// Replacement for AndroidSwipeLayout (not served here): keeps which RecyclerView rows are swiped open and restores that state when rows are rebound.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl implements SwipeItemMangerInterface {
    public static final int INVALID_POSITION = -1;

    private final SwipeAdapterInterface swipeAdapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private int openPosition = INVALID_POSITION;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private final Map<SwipeLayout, Tag> tags = new WeakHashMap<>();

    public SwipeItemRecyclerMangerImpl(SwipeAdapterInterface swipeAdapter) {
        if (swipeAdapter == null) throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        this.swipeAdapter = swipeAdapter;
    }

    private static final class Tag extends SwipeLayout.SimpleSwipeListener {
        int position;
        final SwipeItemRecyclerMangerImpl owner;

        Tag(SwipeItemRecyclerMangerImpl owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (owner.mode == Attributes.Mode.Single) owner.closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (owner.mode == Attributes.Mode.Multiple) {
                owner.openPositions.add(position);
            } else {
                owner.closeAllExcept(layout);
                owner.openPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (owner.mode == Attributes.Mode.Multiple) owner.openPositions.remove(position);
            else if (owner.openPosition == position) owner.openPosition = INVALID_POSITION;
        }
    }

    public void bindView(View view, int position) {
        int resId = swipeAdapter.getSwipeLayoutResourceId(position);
        View found = view.findViewById(resId);
        if (!(found instanceof SwipeLayout)) {
            if (view instanceof SwipeLayout) found = view;
            else throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        SwipeLayout swipeLayout = (SwipeLayout) found;
        Tag tag = tags.get(swipeLayout);
        if (tag != null) {
            tag.position = position;
        } else {
            tag = new Tag(this, position);
            swipeLayout.addSwipeListener(tag);
            tags.put(swipeLayout, tag);
        }
        shownLayouts.add(swipeLayout);
        // This stub applies the remembered open or closed state once, at bind time; the library
        // applies it from a layout listener on the SwipeLayout, each time that layout is laid out.
        if (isOpen(position)) swipeLayout.open(false, false);
        else swipeLayout.close(false, false);
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Multiple) {
            openPositions.add(position);
        } else {
            openPosition = position;
        }
        swipeAdapter.notifyDatasetChanged();
    }

    @Override
    public void closeItem(int position) {
        if (mode == Attributes.Mode.Multiple) {
            openPositions.remove(position);
        } else if (openPosition == position) {
            openPosition = INVALID_POSITION;
        }
        swipeAdapter.notifyDatasetChanged();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : new ArrayList<>(shownLayouts)) {
            if (s != layout) s.close();
        }
    }

    @Override
    public void closeAllItems() {
        if (mode == Attributes.Mode.Multiple) openPositions.clear();
        else openPosition = INVALID_POSITION;
        for (SwipeLayout s : new ArrayList<>(shownLayouts)) s.close();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public List<Integer> getOpenItems() {
        if (mode == Attributes.Mode.Multiple) return new ArrayList<>(openPositions);
        List<Integer> single = new ArrayList<>(1);
        single.add(openPosition);
        return single;
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout s : shownLayouts) {
            if (s.getOpenStatus() == SwipeLayout.Status.Open) open.add(s);
        }
        return open;
    }

    @Override
    public boolean isOpen(int position) {
        return mode == Attributes.Mode.Multiple ? openPositions.contains(position) : openPosition == position;
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
        openPosition = INVALID_POSITION;
    }
}
