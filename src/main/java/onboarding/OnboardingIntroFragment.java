/*
 * Inflates the intro layout through data binding and returns its root; nothing in the binding is
 * filled here.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.BottomBarBinding;
import app.compiler.R;

/**
 * Onboarding page 0, the intro. Its layout has no text to fill; the activity runs the intro
 * animations.
 */
public class OnboardingIntroFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        BottomBarBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_start, container, false);
        return binding.getRoot();
    }
}
