/*
 * Each page inflates the shared page layout and sets its title from TITLES, indexed by the
 * "position" argument.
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

import app.binding.TitleBarBinding;
import app.compiler.R;

/**
 * Onboarding pages 1 to 3. The "position" argument picks the page's title.
 */
public class OnboardingPageFragment extends Fragment {

    /** Titles of pages 1, 2 and 3. */
    public static final int[] TITLES = {
            R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TitleBarBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false);
        // requireArguments throws when no arguments were set, and a missing "position" key reads
        // as 0.
        int position = requireArguments().getInt("position");
        // Positions are 1-based: position 2 gives TITLES[1], onboarding_title_2, while 0 or
        // anything above 3 falls outside the array and throws.
        binding.titleView.setText(TITLES[position - 1]);
        return binding.getRoot();
    }
}
