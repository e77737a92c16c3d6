/*
 * Shows a list of seven guide questions between two native banner slots, with a button that
 * switches the app between English and Hindi. The chosen language is a boolean kept in
 * ApplicationClass.lang and saved under "english" in the "langpref" preferences, defaulting to
 * English. Each time the view is built, the Resources locale is set to match before the question
 * strings are read, so the list comes out in that language. The button flips the saved flag and
 * calls reFresh, which detaches and reattaches this fragment so onCreateView runs again and picks
 * up the new language. Tapping a question hands an intent for GuideDetailActivity to
 * ApplicationClass.showad.
 */
package com.caltevio.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.caltevio.ads_and_utils.AdManager;
import com.caltevio.ads_and_utils.ApplicationClass;
import com.caltevio.mplguide.GuideDetailActivity;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;

public class guidefragment extends Fragment {
    /**
     * Takes no arguments, so every instance starts the same and reads its state from the saved
     * preferences.
     */
    public static guidefragment newInstance() {
        return new guidefragment();
    }

    public Button changeLang;
    private SharedPreferences langpref;
    private SharedPreferences.Editor langeditor;
    private String currentLang = "lang";
    private FrameLayout ads2;
    private FrameLayout ads3;

    public guidefragment() {
    }

    /**
     * Passed to the adapter by reference, so clearing or refilling it here changes what the
     * adapter shows.
     */
    ArrayList<String> myList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home, container, false);

        // Each slot gets its own AdManager; the field ads2 is bound to the view with id ads4.
        AdManager adManager = new AdManager(getContext());
        ads2 = view.findViewById(R.id.ads4);
        adManager.loadNativeBanner(ads2);

        AdManager adManager1 = new AdManager(getContext());
        ads3 = view.findViewById(R.id.ads3);
        adManager1.loadNativeBanner(ads3);

        changeLang = view.findViewById(R.id.lang_change);
        langpref = getContext().getSharedPreferences("langpref", Context.MODE_PRIVATE);
        langeditor = langpref.edit();
        // Read again on each view build; the click handler below branches on this value, and
        // saving it before reFresh is what makes the rebuilt view see the switch.
        ApplicationClass.lang = langpref.getBoolean("english", true);
        // The button is labelled with the language it switches to, so English mode offers "Hindi"
        // and the reverse.
        if (ApplicationClass.lang) {
            changeLang.setText("Hindi");
            changeLang.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hindi, 0, 0, 0);

            //language change code-----------------------
            Locale locale = new Locale("en");
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            // Later getString calls on these Resources resolve against this locale, which is why
            // it runs before the question list is filled.
            resources.updateConfiguration(configuration, displayMetrics);
            langeditor.putBoolean("hindi", true);
        } else {
            changeLang.setText("English");
            changeLang.setCompoundDrawablesWithIntrinsicBounds(R.drawable.english, 0, 0, 0);

            //language change code-----------------------
            Locale locale = new Locale("hi");
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, displayMetrics);
            langeditor.putBoolean("english", false);
        }

        // Entries are appended, so the list is emptied first, whatever rebuilt the view.
        myList.clear();
        // Read after the locale update above, so the seven entries come out in the language just
        // chosen.
        myList.add(getResources().getString(R.string.guide1));
        myList.add(getResources().getString(R.string.guide2));
        myList.add(getResources().getString(R.string.guide3));
        myList.add(getResources().getString(R.string.guide4));
        myList.add(getResources().getString(R.string.guide5));
        myList.add(getResources().getString(R.string.guide6));
        myList.add(getResources().getString(R.string.guide7));

        RecyclerView faqlist = view.findViewById(R.id.product_list);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        faqlist.setLayoutManager(manager);
        faqlist.setHasFixedSize(true);
        faqlist.setNestedScrollingEnabled(false);
        MyAdapter dataAdapter = new MyAdapter(getContext(), myList);
        faqlist.setAdapter(dataAdapter);

        changeLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the other language. apply updates the in-memory preferences at once,
                // so the getBoolean in the rebuilt view sees the new value even before it reaches
                // disk.
                if (ApplicationClass.lang) {
                    //language change code-----------------------
                    Locale locale = new Locale("hi");
                    Resources resources = getResources();
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;
                    resources.updateConfiguration(configuration, displayMetrics);
                    langeditor.putBoolean("english", false).apply();
                } else {
                    //language change code-----------------------
                    Locale locale = new Locale("en");
                    Resources resources = getResources();
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;
                    resources.updateConfiguration(configuration, displayMetrics);
                    langeditor.putBoolean("english", true).apply();
                }

                reFresh();
            }
        });

        return view;
    }

    /**
     * Detaching and reattaching the same fragment destroys and recreates its view, which reruns
     * onCreateView with the new locale.
     */
    public void reFresh() {
        myList.clear();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With reordering off, the detach and attach run as two separate steps instead of
            // being merged into no change.
            ft.setReorderingAllowed(false);
        }
        ft.detach(this).attach(this).commit();
    }

    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private final String TAG = MyAdapter.class.getSimpleName();
        private Context context;
        public ArrayList<String> productList;
        private CardView ads1;

        public MyAdapter(Context context, ArrayList<String> productList) {
            this.context = context;
            this.productList = productList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_que, parent, false));
        }

        /**
         * The click listener captures the bound position and sends it with the question text, so
         * the detail screen knows which of the seven entries was picked.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                holder.question.setText(productList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.item_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getContext(), GuideDetailActivity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("que", productList.get(position));
                        // The intent is handed to ApplicationClass.showad rather than started
                        // here; any failure is printed and the tap does nothing more.
                        ApplicationClass.showad(getContext(), intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }
    }

    /**
     * Holds the row's clickable layout and the question text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_lay;
        TextView question;
        private NativeAdLayout nativeAdLayout;
        private CardView fb_ad1;

        MyViewHolder(View v) {
            super(v);
            item_lay = v.findViewById(R.id.que_lay);
            question = v.findViewById(R.id.question);
        }
    }

    private String getKeyHash() {
        try {
            android.content.pm.PackageInfo info = getContext().getPackageManager().getPackageInfo(
                    "com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (Exception e) {
        }

        return null;
    }

}
