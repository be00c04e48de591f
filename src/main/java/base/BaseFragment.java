/*
 * Holds the host activity, its context and the view binding for subclasses. It fills them in
 * onAttach and onCreateView, so they are set before the subclass hooks run.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.base.BaseActivity;

/**
 * Base of the app's fragments, the fragment side of BaseActivity: onCreateView takes the view
 * from createBinding, then onViewCreated calls loadData and onViewReady, in that order.
 * The host must be a BaseActivity.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public BaseActivity activity;
    public Context context;
    public VB binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater);

    public abstract void loadData();

    public abstract void onViewReady();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity throws if no activity is attached, and the cast fails unless the host is
        // a BaseActivity.
        this.activity = (BaseActivity) requireActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The cast to VB is unchecked, so a binding of the wrong class surfaces only where a
        // subclass uses it as VB.
        binding = (VB) createBinding(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs before onViewReady, so view setup can rely on whatever loadData prepared.
        loadData();
        onViewReady();
    }
}
