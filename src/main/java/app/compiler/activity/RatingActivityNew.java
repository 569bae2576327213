/*
 * Collects a star rating and then either sends written feedback or sends the user to the Play
 * Store. onRatingChanged truncates the rating to whole stars and sets the emoji animation, the
 * button label and whether the button is enabled: one to four stars give a submit button, five
 * give a store button, and zero hides the button. onClick tells the two modes apart by the
 * button's label, so the labels set in onRatingChanged must agree with the submit string that
 * onClick compares against. Submitting checks the email, then posts the app name, email, message
 * and a currency code through the shared ApiRepository; the store path records "isRated" and
 * closes the screen.
 */
package app.compiler.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.compiler.CompilerApplication;
import app.compiler.R;
import app.compiler.network.ApiClient;
import app.compiler.network.ApiRepository;

import com.google.android.material.snackbar.Snackbar;

import app.binding.FeedbackBinding;

import eightbitlab.com.blurview.BlockingBlurController;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

import model.FeedbackRequest;

import app.ui.listeners.BaseActivity;
import app.ui.listeners.RatingCallback;

public class RatingActivityNew extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    /**
     * Taken from edtEmail at submit time only while that field is visible; otherwise it keeps any
     * earlier value or stays null, and null fails validation.
     */
    public String email;
    public FeedbackBinding binding;

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating_new);
        binding.setClickHandler(this);
        // The rate_description format string takes the app name as its argument.
        binding.tvDes.setText(String.format(getString(R.string.rate_description), getString(R.string.app_name)));
        binding.ratingBar.setOnRatingBarChangeListener(this);


        binding.edtMessage.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                // Runs on every edit, whatever the rating, and any non-empty message enables the
                // button, even one of only spaces; such a message is trimmed and sent as an empty
                // string.
                binding.btnSubmit.setEnabled(binding.edtMessage.length() > 0);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_gradient_blue_pink));
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Clear the translucent status and navigation bar flags.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.setAttributes(layoutParams);
        // These colors take effect because the translucent flags were cleared above, so the
        // gradient window background shows behind both bars.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        ViewGroup viewGroup = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        BlurView blurView = binding.blurView;
        // The new controller blurs the content root behind blurView and keeps the view's overlay
        // color; the controller it replaces is destroyed before the swap.
        BlockingBlurController blurController = new BlockingBlurController(blurView.overlayColor, blurView, viewGroup);
        blurView.blurController.destroy();
        blurView.blurController = blurController;
        // The decor background captured above is the gradient set earlier in onCreate, so the blur
        // is drawn over it.
        blurController.frameBackground = windowBackground;
        blurController.algorithm = new RenderScriptBlur(this);
        blurController.radius = 5.0F;
        // The blur starts off and hidden; setBlurEnabled switches both together.
        setBlurEnabled(false);
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public void onClick(View view) {
        // Every click closes the keyboard, the close button's included; the focus check avoids
        // asking for a window token when nothing has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        int id = view.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.btnSubmit) {
            // The label decides the action. The submit string, compared ignoring case, means send
            // feedback; any other label, such as the five-star Play Store text, opens the store.
            if (binding.btnSubmit.getText().toString().equalsIgnoreCase(getString(R.string.submit))) {
                if(binding.edtEmail.getVisibility() == View.VISIBLE) {
                    this.email = Objects.requireNonNull(binding.edtEmail.getText()).toString();
                }
                // A null email, or an address that does not match the pattern, shows a
                // white-on-grey snackbar and returns with the button still enabled.
                if (this.email == null || !Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
                    String errorMsg = getString(R.string.err_invalid_email);
                    Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), errorMsg, Snackbar.LENGTH_LONG);
                    View snackBarView = snackBar.getView();
                    ((TextView) snackBarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackBarView.setBackgroundColor((getResources().getColor(R.color.colorGrayBlue)));
                    snackBar.show();
                    return;
                }
                // The submit button is disabled before the request so another tap cannot start a
                // second one; RatingCallback receives this activity to handle the response.
                binding.btnSubmit.setEnabled(false);
                binding.ivHeader.setEnabled(false);
                CompilerApplication application = CompilerApplication.instance;
                // The repository is created on first use and kept on the application instance, so
                // later submissions reuse it.
                if (application.apiRepository == null) {
                    application.apiRepository = new ApiClient().getApiRepository();
                }
                ApiRepository apiRepository = application.apiRepository;
                // Uses the currency of the locale's country with an empty language; for example,
                // country "US" gives "USD". A locale without a country leaves the code empty;
                // Currency.getInstance throws for an unsupported country code.
                String country = getResources().getConfiguration().locale.getCountry();
                String currencyCode = country.isEmpty() ? "" : Currency.getInstance(
                        new Locale(
                                "", country))
                        .getCurrencyCode();
                // The message is sent trimmed, or empty when it is blank; an empty currency code
                // is sent as a single space, so a locale without a country sends " ".
                apiRepository.addFeedback(
                        new FeedbackRequest(
                                getString(R.string.app_name),
                                email,
                                (binding.edtMessage.getText() != null && !TextUtils.isEmpty(binding.edtMessage.getText().toString().trim()))?
                                        binding.edtMessage.getText().toString().trim():"",
                                TextUtils.isEmpty(currencyCode) ? " " : currencyCode)).enqueue(
                                new RatingCallback(this)
                        );
            } else {
                // Set before any intent starts, so it is stored even if opening the store fails.
                prefs.prefs.edit().putBoolean("isRated", true).apply();
                boolean installedPackage = false;
                try {
                    // Only the presence of the store package is tested; NameNotFoundException
                    // means that package is not installed.
                    getPackageManager().getPackageInfo("com.android.vending", 0);
                    installedPackage = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                Intent playStoreIntent;
                if (installedPackage) {
                    // The market scheme targets the store app with this package's id; without the
                    // store app, the web address from resources is used instead.
                    playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                } else {
                    playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setData(Uri.parse(getString(R.string.url_play_store)));
                }
                try {
                    startActivity(playStoreIntent);
                } catch(Exception ignored) {
                    // If the first intent cannot start, the web address is tried instead.
                    playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setData(Uri.parse(getString(R.string.url_play_store)));
                    startActivity(playStoreIntent);
                }
                finish();
            }
        }
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast drops the fraction: 3.5 stars gives 3, and 0.5 gives 0, which hides the button.
        int stars = (int) rating;
        // Shown for every rating; the rating-0 branch hides it again.
        binding.btnSubmit.setVisibility(View.VISIBLE);
        // The nested tests act as a switch on stars: 0 falls to the final else, 1 and 2 to the two
        // inner else branches, and 3 to 5 are handled here. One to four stars play smile_01 to
        // smile_04 on ivEmojiLove with the submit label.
        if (stars != 0) {
            if (stars != 1) {
                if (stars != 2) {
                    if (stars == 3) {
                        // As the message watcher: the email is checked when the button is pressed.
                        binding.btnSubmit.setEnabled(binding.edtMessage.length() > 0);
                        binding.btnSubmit.setText(R.string.submit);
                        binding.ivEmoji.setVisibility(View.GONE);
                        binding.ivEmojiLove.setVisibility(View.VISIBLE);
                        binding.ivRateUs.setVisibility(View.GONE);
                        // The fade-in runs only when alpha is exactly 0, as the zero-star branch
                        // leaves it; a button that is already showing keeps its alpha.
                        if (binding.btnSubmit.getAlpha() == 0.0F) {
                            binding.btnSubmit.animate().alpha(1.0F).setDuration(1000L).start();
                        }
                        binding.ivEmojiLove.setAnimation(R.raw.smile_03);
                        binding.ivEmojiLove.playAnimation();
                    } else if (stars == 4) {
                        binding.btnSubmit.setEnabled(
                                binding.edtMessage.length() > 0 &&
                                        (this.email != null &&
                                                Patterns.EMAIL_ADDRESS.matcher(this.email).matches()));
                        binding.btnSubmit.setEnabled(binding.edtMessage.length() > 0);
                        binding.btnSubmit.setText(R.string.submit);
                        binding.ivEmoji.setVisibility(View.GONE);
                        binding.ivEmojiLove.setVisibility(View.VISIBLE);
                        binding.ivRateUs.setVisibility(View.GONE);
                        if (binding.btnSubmit.getAlpha() == 0.0F) {
                            binding.btnSubmit.animate().alpha(1.0F).setDuration(1000L).start();
                        }
                        binding.ivEmojiLove.setAnimation(R.raw.smile_04);
                        binding.ivEmojiLove.playAnimation();
                    } else if (stars == 5) {
                        // onClick reads this label as store mode; the button is enabled whatever
                        // the message holds.
                        binding.btnSubmit.setText(R.string.rate_us_on_play_store);
                        binding.ivEmoji.setVisibility(View.GONE);
                        binding.ivEmojiLove.setVisibility(View.GONE);
                        binding.ivRateUs.setVisibility(View.VISIBLE);
                        binding.btnSubmit.setEnabled(true);
                        if (binding.btnSubmit.getAlpha() == 0.0F) {
                            binding.btnSubmit.animate().alpha(1.0F).setDuration(1000L).start();
                        }
                        binding.ivRateUs.setAnimation(R.raw.smile_05);
                        binding.ivRateUs.playAnimation();
                    }
                } else {
                    binding.btnSubmit.setEnabled(binding.edtMessage.length() > 0);
                    binding.btnSubmit.setText(R.string.submit);
                    binding.ivEmoji.setVisibility(View.GONE);
                    binding.ivEmojiLove.setVisibility(View.VISIBLE);
                    binding.ivRateUs.setVisibility(View.GONE);
                    if (binding.btnSubmit.getAlpha() == 0.0F) {
                        binding.btnSubmit.animate().alpha(1.0F).setDuration(1000L).start();
                    }
                    binding.ivEmojiLove.setAnimation(R.raw.smile_02);
                    binding.ivEmojiLove.playAnimation();
                }
            } else {
                binding.btnSubmit.setEnabled(binding.edtMessage.length() > 0);
                binding.btnSubmit.setText(R.string.submit);
                binding.ivEmoji.setVisibility(View.GONE);
                binding.ivEmojiLove.setVisibility(View.VISIBLE);
                binding.ivRateUs.setVisibility(View.GONE);
                if (binding.btnSubmit.getAlpha() == 0.0F) {
                    binding.btnSubmit.animate().alpha(1.0F).setDuration(1000L).start();
                }
                binding.ivEmojiLove.setAnimation(R.raw.smile_01);
                binding.ivEmojiLove.playAnimation();
            }
        } else {
            // Zero stars show the neutral emoji and remove the button; its alpha also animates to
            // 0, so the next nonzero rating fades it back in.
            binding.ivEmoji.setVisibility(View.VISIBLE);
            binding.ivEmojiLove.setVisibility(View.GONE);
            binding.ivRateUs.setVisibility(View.GONE);
            binding.btnSubmit.setVisibility(View.GONE);
            binding.btnSubmit.animate().alpha(0.0F).setDuration(1000L).start();
        }
    }

    /**
     * Switches the blur and its visibility together; when disabled the view is GONE, so it takes
     * no layout space.
     */
    public final void setBlurEnabled(boolean enabled) {
        binding.blurView.blurController.setBlurEnabled(enabled);
        binding.blurView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

}
