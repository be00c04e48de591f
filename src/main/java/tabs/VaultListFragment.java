/*
 * Base of the vault tabs. onCreateView builds a two-column grid over the beans list, lets the
 * subclass bind its listeners, loads the rows through refresh and subscribes to EventBus, and
 * onDestroyView unsubscribes. Subclasses supply only the DAO query and the listener binding. Every
 * reload goes through refresh.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.storage.StrongboxDao;
import app.vault.VaultAdapter;
import common.MessageEvent;

/**
 * One list of the vault, a tab of StrongboxFragment: the strongbox rows that query returns, in a
 * two-column VaultAdapter grid, or the "no list" layout when there are none. The rows are read
 * again when the view is made, on setCheckMode and on event 100000 (vault list changed).
 */
public abstract class VaultListFragment extends Fragment {
    public VaultAdapter adapter;
    /**
     * Refilled in place and never replaced, so the same list object given to the adapter receives
     * each reload.
     */
    public final ArrayList<StrongboxBean> beans = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyLayout;
    /** Classification of the rows this list shows (VaultAdapter uses it for its guide). */
    public final int classification;

    protected VaultListFragment(int classification) {
        this.classification = classification;
    }

    /** The rows of this list, newest first. */
    public abstract ArrayList<StrongboxBean> query(StrongboxDao dao);

    /** Hands the listeners StrongboxFragment set on this tab to the adapter. */
    public abstract void bindListeners(VaultAdapter adapter);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vault_list, container, false);
        recyclerView = view.findViewById(R.id.vaultRecycler);
        emptyLayout = view.findViewById(R.id.vaultNoListLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new VaultAdapter(requireActivity(), beans, 0, classification);
        // Must run after the adapter exists and before refresh, so the first bind already has the
        // tab's listeners.
        bindListeners(adapter);
        recyclerView.setAdapter(adapter);
        refresh();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception. Registration follows the view's lifetime and ends in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Reads the rows again and shows the list, or the empty layout when there are none. */
    public final void refresh() {
        // adapter is null until onCreateView, so a refresh or setCheckMode before the view exists
        // does nothing.
        if (adapter == null) {
            return;
        }
        beans.clear();
        // The query runs on the calling thread, and requireActivity throws if the fragment is no
        // longer attached.
        beans.addAll(query(StrongboxDatabase.getInstance(requireActivity()).strongboxDao()));
        adapter.notifyDataSetChanged();
        // Exactly one of the empty layout and the grid is visible: no rows show the empty layout,
        // and any row shows the grid.
        emptyLayout.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Turns selection mode on or off (the select icons follow) and reloads the marks. */
    public final void setCheckMode(boolean checkMode) {
        if (adapter == null) {
            return;
        }
        // The flag is set before refresh, so the rebind that follows draws the new mode.
        adapter.selectMode = checkMode;
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // The subscriber takes Object, so it receives every posted event and acts only on
        // MessageEvent code 100000, on the main thread.
        if (event instanceof MessageEvent && ((MessageEvent) event).code == 100000) {
            refresh();
        }
    }
}
