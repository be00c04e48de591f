package app.ui.fragment;

import androidx.fragment.app.Fragment;

// Every lifecycle callback below fails on purpose after calling the superclass.
public class PlaceholderFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // super runs first so the framework finishes its own work for this step before `throw
        // null` raises a NullPointerException.
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        throw null;
    }
}
