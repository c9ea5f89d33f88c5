/*
 * Lists the provinces, states, regions or areas of the saved country, lets the user filter them by
 * typing and switches country through an overflow menu. The countryId field drives the title, the
 * search hint, every query and the check marks in the menu. Tapping a province opens
 * CityListActivity with that province's id and name, then finishes this screen. CityListActivity
 * later saves the chosen location and the province id, and this screen reads them back to mark and
 * scroll to the current province.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

import app.itemlist.ItemClickListener;

import tooltips.ActionMenu;
import popup.ActionMenuItem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quran.ui4.EdgeToEdge;

import com.sylalor.dev.alquranperkata.shareayat.BounceEdgeEffectFactory;

import app.ui.binding.ActivityLocationBinding;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;

public class ProvinceListActivity extends BaseActivity implements ItemClickListener {

    /**
     * Indexed by countryId - 1, so the country id must be 1 to 4 or the title and hint lookups
     * throw.
     */
    private final String[] regionLabels = {"Provinsi", "Negara Bagian", "Region", "Daerah"};
    private ProvinceListAdapter adapter;
    private String selectedProvince;
    private ActivityLocationBinding binding;
    private ArrayList<Region> provinces;
    /**
     * Starts at 0, so the first tap passes the one-second check because elapsedRealtime counts
     * from boot.
     */
    private long lastClickTime = 0;
    private int countryId;
    private int popupBackgroundColor;
    private int popupTextColor;
    private int popupIconColor;

    private void showOverflowMenu(View anchor) {
        final ActionMenu menu = new ActionMenu(this, 1);
        menu.setColors(popupBackgroundColor, popupTextColor, popupIconColor, true);
        // Each item id is the country id it selects
        menu.addItems(
            new ActionMenuItem(1, getString(R.string.province), getCheckIcon(1)),
            new ActionMenuItem(2, getString(R.string.state), getCheckIcon(2)),
            new ActionMenuItem(3, getString(R.string.region), getCheckIcon(3)),
            new ActionMenuItem(4, getString(R.string.country), getCheckIcon(4))
        );
        // The id of the tapped item becomes the new country id, matching the ids given to the
        // items above.
        menu.setOnItemClickListener(item -> changeCountry(item.getId()));
        menu.show(anchor);
    }

    private String buildSearchHint(int countryId) {
        // With countryId 2 this gives "ketik nama Negara Bagian...".
        return "ketik nama " + regionLabels[countryId - 1] + "...";
    }

    /**
     * The title uses the parameter, but the hint reads the field. Both callers pass the field
     * itself, so changeCountry must update countryId before it calls this.
     */
    @SuppressLint("SetTextI18n")
    private void loadProvinces(int countryId) {
        binding.textTitle.setText("Pilih " + regionLabels[countryId-1]);
        binding.editSearch.setHint(buildSearchHint(this.countryId));
        provinces = LocationQuery.loadProvinces(this, countryId);
        // The adapter marks the rows whose name equals selectedProvince.
        adapter = new ProvinceListAdapter(this, provinces, selectedProvince, accentColor);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void changeCountry(int selectedCountryId) {
        countryId = selectedCountryId;
        // Passes the keys IdCountry and PositionProv with the new id and 0. The 0 means a province
        // id from the old country is not used to scroll the new country's list.
        prefs.saveValues(new String[]{"IdCountry", "PositionProv"}, new int[]{countryId, 0});
        provinces.clear();
        loadProvinces(countryId);
    }

    private int getCheckIcon(int targetCountryId) {
        // The current country gets one check drawable and every other entry gets the other.
        return countryId == targetCountryId ? R.drawable.baseline_check_24 : R.drawable.baseline_check_50;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            EdgeToEdge.applyWindowInsets(binding.recyclerView, false, true);
        }
        catch (Exception e){
            Log.i("LT","fixLayout Err");
        }

        popupBackgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.menu_bg);
        popupTextColor = androidx.core.content.ContextCompat.getColor(this, R.color.menu_text);
        popupIconColor = themePrefs.getInt("mW4M", androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        countryId = prefs.getInt("IdCountry", 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Saved location is stored as "city, province"
        String[] locationParts = prefs.getLocationName().split(",");
        // The part after the comma starts with a space because CityListActivity writes "city,
        // province", so it is trimmed. For "Kab. Aceh Barat, Aceh" this gives "Aceh". A name with
        // no comma falls back to Aceh.
        selectedProvince = locationParts.length > 1 ? locationParts[1].trim() : "Aceh";
        loadProvinces(countryId);
        // PositionProv holds the province id saved by CityListActivity. A value of 5 scrolls the
        // list so index 4 is at the top. Values 0 to 2 leave the list at the top.
        int pos = prefs.getInt("PositionProv", 0);
        if (pos > 2) {
            layoutManager.scrollToPositionWithOffset(pos-1, 0);
        }

        binding.recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());
        binding.editSearch.setTintIconColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_color_reverse));
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit clears the current list and runs the query again with the full text;
                // empty text lists every province of the country. A new adapter is then built over
                // the result, so provinces and the adapter point at the same list that onItemClick
                // indexes.
                provinces.clear();
                provinces = LocationQuery.searchProvinces(ProvinceListActivity.this ,countryId, s.toString());
                adapter = new ProvinceListAdapter(ProvinceListActivity.this, provinces, selectedProvince, accentColor);
                binding.recyclerView.setAdapter(adapter);
                adapter.setListener(ProvinceListActivity.this);
            }
        });

        binding.buttonMenu.setVisibility(View.VISIBLE);
        binding.buttonMenu.setOnClickListener(v -> {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            showOverflowMenu(binding.buttonMenu);
        });

        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back only finishes this screen and returns to whatever screen started it.
                finish();
                overridePendingTransition(0, R.anim.stay);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        binding.buttonBack.setOnClickListener(v -> backCallback.handleOnBackPressed());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, CityListActivity.class);
        Bundle bundle = new Bundle();

        // The position comes from the adapter that was built over this same provinces list.
        final Region item = provinces.get(position);

        bundle.putInt("IdProvince", item.getProvinceId());
        bundle.putString("textProvince", item.getProvinceName());
        intent.putExtras(bundle);
        startActivity(intent);
        // This screen finishes here, which is why CityListActivity starts a new
        // ProvinceListActivity when the user goes back.
        finish();

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
