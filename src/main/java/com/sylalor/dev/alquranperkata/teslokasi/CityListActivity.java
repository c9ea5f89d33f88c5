/*
 * Shows the cities of one province and lets the user filter them by name while typing; the
 * province id and name come from the intent extras set by ProvinceListActivity. Rows come from
 * LocationQuery as Region objects and are shown through CityListAdapter, which marks the city that
 * matches the saved location. Tapping a row passes that city's coordinates, correction and zone to
 * an AlertDialogBuilder, saves the location name as "city, province" and closes the screen. Going
 * back reopens the province list, because that screen finished itself when it opened this one.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

import app.itemlist.ItemClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quran.ui4.EdgeToEdge;

import prayertime.AlertDialogBuilder;

import com.sylalor.dev.alquranperkata.shareayat.BounceEdgeEffectFactory;

import app.ui.binding.ActivityLocationBinding;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;

public class CityListActivity extends BaseActivity implements ItemClickListener {

    private String selectedCity;
    private String provinceName;
    /**
     * Indexed by countryId - 1, so countryId must be 1 to 4. Ids 3 and 4 map to an empty label,
     * which gives a title of just "Pilih ".
     */
    private final String[] regionLabels = {"Kota/Kabupaten","Distrik","", ""};
    private ArrayList<Region> cities;
    private CityListAdapter adapter;
    private ActivityLocationBinding binding;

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

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen falls back to province id 1, named Aceh.
        final int selectedProvinceId = bundle != null ? bundle.getInt("IdProvince", 1) : 1;
        provinceName = bundle != null ? bundle.getString("textProvince", "Aceh") : "Aceh";

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Saved location is stored as "city, province"
        String[] locationParts = prefs.getLocationName().split(",");
        // For the saved name "Kab. Aceh Barat, Aceh" the first part is "Kab. Aceh Barat".
        // CityListAdapter compares this part with each row's city name by exact equality. A name
        // with no comma falls back to the default.
        selectedCity = locationParts.length > 1 ? locationParts[0] : "Kab. Aceh Barat";
        // This is the same key that ProvinceListActivity writes when the user switches country
        // from its menu.
        final int countryId = prefs.getInt("IdCountry", 1);

        // loadCities filters by both country and province.
        cities = LocationQuery.loadCities(this, countryId, selectedProvinceId);
        adapter = new CityListAdapter(this, cities, selectedCity, accentColor);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        binding.recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());

        binding.textTitle.setText("Pilih " + regionLabels[countryId-1]);
        binding.textTitle.setSelected(true);
        binding.buttonMenu.setVisibility(View.INVISIBLE);

        binding.editSearch.setHint(buildSearchHint(countryId, provinceName));
        binding.editSearch.setTintIconColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_color_reverse));

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs a LIKE query again on this province's cities, so an empty box
                // lists them all. A new adapter is built over the new list because the adapter
                // holds the list it was given by reference. onItemClick indexes the same cities
                // field, so the field and the adapter must stay on one list.
                cities.clear();
                cities = LocationQuery.searchCities(CityListActivity.this, selectedProvinceId, s.toString());
                adapter = new CityListAdapter(CityListActivity.this, cities, selectedCity, accentColor);
                binding.recyclerView.setAdapter(adapter);
                adapter.setListener(CityListActivity.this);
            }
        });

        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // ProvinceListActivity finished itself when it opened this screen, so back starts
                // it again instead of returning to it.
                Intent intent = new Intent(CityListActivity.this, ProvinceListActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, R.anim.stay);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        binding.buttonBack.setOnClickListener(v -> backCallback.handleOnBackPressed());
    }

    /**
     * With countryId 1 and province "Aceh" this gives "ketik nama Kota/Kabupaten di Aceh". As with
     * the title, a countryId outside 1 to 4 throws.
     */
    private String buildSearchHint(int countryId, String province) {
        StringBuilder hint = new StringBuilder();
        hint.append("ketik nama ");
        hint.append(regionLabels[countryId - 1]);
        hint.append(" di ").append(province);
        return hint.toString();
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from CityListAdapter's click handler, which indexes this same list.
        Region item = cities.get(position);
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setLocation(item.getLatitude(), item.getLongitude());
        builder.setCityCorrection(item.getCorrection());
        builder.setManualCoordinates(0, 0, 0);
        builder.setCityTimeZone(item.getZone());
        builder.setRegionName(item.getMosque());

        // This stores the province id. ProvinceListActivity reads it back under the same key to
        // decide where to scroll its list.
        prefs.putInt("PositionProv", item.getProvinceId());

        // Written as "city, province" with a comma and a space. Both list screens split on this
        // format to mark the current choice.
        prefs.setLocationName(item.getCityName() + ", " + provinceName);
        prefs.putBoolean("r6Fo3Wb1s", false);

        // No other activity is started here, so the screen below this one in the back stack is
        // shown.
        finish();
        overridePendingTransition(0, R.anim.stay);
    }
}
