/*
 * Shows the text produced by a program run, together with two cards: rateCardView, whose button
 * opens this app's store page, and cvBlogPost, which opens a link taken from the string resources.
 * onCreate reads the text from the fragment arguments. onCreateView inflates the layout, binds the
 * views through ButterKnife, builds the overflow popup and logs an OUTPUT analytics event.
 * showOutput can later replace the placeholder with new text. Clicks from the bound views arrive
 * in onClick, which branches on the view id and records card dismissals in settings.prefs.
 */
package app.compiler.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;

import app.compiler.R;

import app.compiler.listener.BaseFragment;
import app.compiler.listener.OutputItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentPlaygroundOutput extends BaseFragment {
  
  @Override
  @OnClick({R.id.rateButton, R.id.vertImageView, R.id.acivClose, R.id.cvBlogPost})
  public void onClick(View v){
    
    // popupWindow is created in onCreateView, the same step that creates vertImageView, so it
    // exists by the time this icon can be tapped.
    if(v.getId()==R.id.vertImageView){
      popupWindow.show();
    }
    else if (v.getId()==R.id.rateButton){
      AnalyticsClient client = Analytics.getInstance();
      long timestamp = System.currentTimeMillis();
      boolean ready = false;
      // The event is queued only when Utils.isEmptyString returns false and the client reports
      // itself initialized. Otherwise an error is logged or nothing is sent.
      if (Utils.isEmptyString("RATE_BUTTON_CLICKED")) {
        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
      } else {
        ready = client.contextAndApiKeySet("logEvent()");
      }
      if (ready) {
        client.runOnLogThread(new AnalyticsEvent(client, "RATE_BUTTON_CLICKED", null, null, null, null, null, timestamp));
      }
      // Tries the market: scheme first. If no app handles it, ActivityNotFoundException falls back
      // to a chooser over the web store URL for the same package name.
      final String appName = activity.getPackageName();
      try {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
      } catch (ActivityNotFoundException anfe) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + appName)),"open using.."));
      }
      // Stores true under the key string "52" and hides the card in the current view.
      settings.prefs.edit().putBoolean(String.valueOf(52),true).apply();
      rateCardView.setVisibility(View.GONE);
    }
    else if(v.getId() == R.id.acivClose){
      AnalyticsClient client = Analytics.getInstance();
      long timestamp = System.currentTimeMillis();
      boolean ready = false;
      // Same readiness check as the rate branch, logged with the "blog closed" event name.
      if (Utils.isEmptyString("blog closed")) {
        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
      } else {
        ready = client.contextAndApiKeySet("logEvent()");
      }
      if (ready) {
        client.runOnLogThread(new AnalyticsEvent(client, "blog closed", null, null, null, null, null, timestamp));
      }
      cvBlogPost.setVisibility(View.GONE);
      // onCreateView checks the "blogpost" flag, so the card also stays hidden in views created
      // later.
      settings.prefs.edit().putBoolean("blogpost",true).apply();
    }
    else if (v.getId() == R.id.cvBlogPost) {
      Context context=activity;
      String url = getString(R.string.url_play_store_ph);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // A resource URL u becomes u?launch=true, or u&launch=true when u already has a query.
      intent.setData(Uri.parse(url).buildUpon().appendQueryParameter("launch", "true").build());
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // When getPackageInfo throws because the store package is not installed, setPackage is never
      // reached. The intent is then started with no fixed package, and the system picks a handler.
      try{
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
      } catch (Exception e){
        context.startActivity(intent);
      }
      settings.prefs.edit().putBoolean("blogpost",true).apply();
      cvBlogPost.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void setupViews() {
    
  }
  
  @Override
  public final void setupListeners() {
    
  }
  
  public FragmentPlaygroundOutput() {
  }
  /**
   * Text to show in tvOutput. It is set from the arguments in onCreate or by showOutput, and
   * applied in onCreateView.
   */
  public String outputText = "";
  /**
   * ButterKnife.bind fills these fields in onCreateView, and the binding's unbind sets them back
   * to null, so they are null outside the view's lifetime.
   */
  @BindView(R.id.tvOutputComesHere)
  public TextView tvOutputComesHere;
  @BindView(R.id.ivPlaceHolder)
  public ImageView ivPlaceHolder;
  @BindView(R.id.tvOutput)
  public TextView tvOutput;
  @BindView(R.id.rateCardView)
  public CardView rateCardView;
  
  @BindView(R.id.vertImageView)
  public ImageView vertImageView;
  @BindView(R.id.cvBlogPost)
  public CardView cvBlogPost;
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 3 is acted on: getSignedInAccountFromIntent reads the sign-in result from
    // data. Any other code goes only to the superclass.
    switch (requestCode) {
      case 3:
        GoogleSignIn.getSignedInAccountFromIntent(data);
        break;
    }
    
    
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the arguments exist but have no "output" entry, getString returns null, so outputText can
    // become null here.
    if (getArguments() != null) {
      outputText = getArguments().getString("output");
    }
    setHasOptionsMenu(true);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v= inflater.inflate(R.layout.fragment_playground_output, container, false);
    // Binding must come before any use of the @BindView fields below.
    ButterKnife.bind(this,v);
    // Sets the text but leaves tvOutputComesHere and ivPlaceHolder as laid out; only showOutput
    // hides them.
    tvOutput.setText(outputText);
    // A blog card once opened or closed stays hidden.
    if (settings.prefs.getBoolean("blogpost", false)) {
      cvBlogPost.setVisibility(View.GONE);
    }
    ListPopupWindow popupWindow;
    // The popup list holds a single entry, the dismiss_card string, so position 0 is the only item
    // the listener can receive.
    ArrayList<String> dropDownImageViewList = new ArrayList<>(Collections.singletonList(activity.getString(R.string.dismiss_card)));
    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, dropDownImageViewList);
    popupWindow = new ListPopupWindow(activity);
    popupWindow.setAdapter(adapter);
    popupWindow.setAnchorView(vertImageView);
    // Sizes are in pixels. The popup starts 420 px left of the anchor's left edge, and with a
    // width of 500 its right edge lands 80 px right of that edge.
    popupWindow.setWidth(500);
    popupWindow.setHorizontalOffset(-420);
    popupWindow.setOnItemClickListener(new OutputItemClickListener(this));
    // Kept in the field so onClick can show the popup when vertImageView is tapped.
    this.popupWindow=popupWindow;
    // Logs an OUTPUT event each time the view is created, using the same readiness check as the
    // branches in onClick.
    AnalyticsClient client = Analytics.getInstance();
    long timestamp = System.currentTimeMillis();
    boolean ready = false;
    if (Utils.isEmptyString("OUTPUT")) {
      Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
    } else {
      ready = client.contextAndApiKeySet("logEvent()");
    }
    if (ready) {
      client.runOnLogThread(new AnalyticsEvent(client, "OUTPUT", null, null, null, null, null, timestamp));
    }
    return v;
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case 2:
        // An empty grantResults leaves the flag true, so no message appears; a single denied entry
        // is enough to show the toast.
        boolean allPermissionClear=true;
        for(int i:grantResults)
          if(i!=PackageManager.PERMISSION_GRANTED)
            allPermissionClear=false;
        
        
        if(!allPermissionClear){
          Toast.makeText(getActivity(), getString(R.string.premission_denied), Toast.LENGTH_LONG).show();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
  /**
   * Null until onCreateView builds it.
   */
  public ListPopupWindow popupWindow;

  /**
   * Shows a run's output in place of the "output comes here" placeholder. The text is kept in
   * outputText, which onCreateView shows when the view is created later.
   */
  public void showOutput(String output) {
    outputText = output;
    // tvOutput is null before onCreateView and after unbind; in that case only outputText changes,
    // and onCreateView shows it later. The two placeholder views are bound and cleared together
    // with tvOutput, so checking tvOutput alone covers them.
    if (tvOutput != null) {
      tvOutputComesHere.setVisibility(View.GONE);
      ivPlaceHolder.setVisibility(View.GONE);
      tvOutput.setText(output);
    }
  }
  
}
