package com.welrobex.ezl.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseBindActivity;
import com.welrobex.ezl.binding.AuthorAddBinding;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.model.usercenter.Province;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.works.WorksDetailInfo;
import com.welrobex.ezl.model.works.WorksRatingInfo;
import com.welrobex.ezl.model.works.WorksType;
import com.welrobex.ezl.utils.JsonAssetReader;
import com.welrobex.ezl.utils.JsonUtils;
import com.welrobex.ezl.utils.Logger;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.widget.ActionSheet;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class WorksAuthorAddActivity extends BaseBindActivity<AuthorAddBinding> {

    /**
     * Filled by loadProvinces. Its positions match cities, so provinces.get(i) and cities.get(i)
     * describe the same province.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * One list of city names per province, in the same order as provinces. clickCity reads
     * cities.get(provinceIndex), so the two lists must stay aligned.
     */
    private List<List<String>> cities = new ArrayList<>();

    private int userType = 1; //机构类型（1个人，2组织）
    private int cardType = 1; //证件类型（1-5为个人证件，6为企业代码）
    /**
     * Index into provinces and cities. The province picker sets it, and clickCity recomputes it
     * from the province label before opening the city list.
     */
    private int provinceIndex = 0;
    /**
     * Sent as "situation" on submit: 1 when the isFamous label reads YES and 0 when it reads NO.
     * It defaults to 1 before any choice or prefill.
     */
    private int situation = 1;
    /**
     * Holds the HINT extra. When it is digits only it is the id of the record being edited. It is
     * sent as "id" on submit in every case, including null in add mode.
     */
    private String hint;
    /**
     * Prefill passed as the DATA extra. It is read only when HINT is not a digit string.
     */
    private WorksType.VerifyData verifyData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_author_add);
        setTitle("添加著作权人");
        applyAccountDefaults();
        // applyAccountDefaults must run first. Its account defaults are then overridden by the DATA
        // prefill, which fillForm applies synchronously. A loaded record arrives later, through
        // the network callback, and overrides them too.
        readIntentData();

        showContent();
    }

    @Override
    public void onActionClick() {
        super.onActionClick();
        Intent intent = new Intent();
        intent.putExtra("HINT", hint);
        intent.putExtra("common", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void applyAccountDefaults() {
        // With no current account the field initializers stay: personal holder, cardType 1. The
        // labels are left as the layout sets them.
        if (UserInfo.getCurrent() == null) {
            return;
        }
        // An account type other than 1 or 2 changes nothing, so the field defaults remain.
        if (UserInfo.getCurrent().getUserType() == 1) {
            userType = 1;
            cardType = 1;
            binding.userType.getChoose().setText(getString(R.string.personal));
            binding.idType.getChoose().setText(getString(R.string.idcard));
        } else if (UserInfo.getCurrent().getUserType() == 2) {
            userType = 2;
            cardType = 6;
            binding.userType.getChoose().setText(getString(R.string.company));
            binding.idType.getChoose().setText(getString(R.string.txt_company_code));
        }
    }

    private void readIntentData() {
        if (getIntent() != null) {
            hint = getIntent().getStringExtra("HINT");
            // A digit-only HINT selects edit mode. The title and the right action change, and the
            // record is fetched asynchronously. Any other HINT, or none, falls through to the DATA
            // prefill.
            if (hint != null && StringUtils.isDigitsOnly(hint)) {
                getRightTextView().setText("删除");
                getRightTextView().setVisibility(View.VISIBLE);
                setTitle("修改著作权人");
                loadWorksData(hint);
            } else {
                verifyData = (WorksType.VerifyData) getIntent().getSerializableExtra("DATA");
                if (verifyData != null) {
                    fillForm(verifyData.card_no, verifyData.province, verifyData.city, verifyData.people_name, verifyData.user_type, verifyData.card_type, verifyData.country, verifyData.situation);
                }
            }
        }
        // Runs after the prefill so the city picker has data. fillForm only sets the province and
        // city labels; clickCity maps the province label back to an index when the city picker
        // opens.
        loadProvinces();
    }

    /**
     * 加载省，市
     */
    private void loadProvinces() {
        JsonAssetReader reader = new JsonAssetReader();
        String json = reader.readAsset(this, "province.json");
        // The asset must parse into a list. provinces.size() is read right after, and the later
        // loops use that list.
        provinces = JsonUtils.fromJsonList(json, Province.class);
        for (int i = 0; i < provinces.size(); i++) {
            List<String> oneCities = new ArrayList<>(); //省份的市数组
            List<List<String>> areas = new ArrayList<>(); //地区数据，获取相应省份下的城市的地区数组
            // For each city the name goes into oneCities. The area lists built alongside are never
            // stored in a field, so only the province-to-city mapping survives this loop.
            for (int j = 0; j < provinces.get(i).getCities().size(); j++) {
                oneCities.add(provinces.get(i).getCities().get(j).getName());
                List<String> city_areas = new ArrayList<>(); //该省份的市下所辖的地区
                if (provinces.get(i).getCities().get(j).getAreas() == null
                        || provinces.get(i).getCities().get(j).getAreas().size() == 0) {
                    // A city with no areas gets a single empty entry, so its area list is never
                    // empty.
                    city_areas.add("");
                } else {
                    for (int k = 0; k < provinces.get(i).getCities().get(j).getAreas().size(); k++) {
                        city_areas.add(provinces.get(i).getCities().get(j).getAreas().get(k));
                    }
                }
                areas.add(city_areas);
            }
            cities.add(oneCities);
        }
    }

    private void loadWorksData(String id) {
        Request request = new Request();
        request.put("id", id);
        // The request runs on the IO scheduler and delivers on the main thread, so fillForm can
        // touch the views from the callback.
        RemoteApi.getPeopleInfo(request.getRequest()).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<WorksDetailInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorksDetailInfo> response) {
                        if (response.isSuccess()) {
                            // The record's getters are passed to fillForm by position: address,
                            // email, remark, name, sn, type, phone and status become idNo,
                            // province, city, name, holder type, card type, country and situation.
                            // Integer.valueOf throws NumberFormatException if sn, type or status
                            // is null or not numeric.
                            fillForm(response.getData().getAddress(), response.getData().getEmail(), response.getData().getRemark(), response.getData().getName(), Integer.valueOf(response.getData().getSn()), Integer.valueOf(response.getData().getType()), response.getData().getPhone(),Integer.valueOf(response.getData().getStatus()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    private void fillForm(String idNo, String usName, String usLanguage, String people_name, int addType, int card_type, String country, int situationstatus) {
        binding.idNo.setText(idNo);
        // The country text decides the layout. An exact match with the China label shows the
        // province and city rows. Anything else, null included, shows the Other label and puts the
        // country text into overseasCountry.
        if (getString(R.string.text_china).equals(country)) {
            binding.country.getChoose().setText(country);
            binding.province.getChoose().setText(usName);
            binding.city.getChoose().setText(usLanguage);
            binding.countryLayout.setVisibility(View.GONE);
            binding.province.setVisibility(View.VISIBLE);
            binding.city.setVisibility(View.VISIBLE);
        } else {
            binding.country.getChoose().setText(getString(R.string.text_other));
            binding.overseasCountry.setText(country);
            binding.countryLayout.setVisibility(View.VISIBLE);
            binding.province.setVisibility(View.GONE);
            binding.city.setVisibility(View.GONE);
        }
        binding.userName.setText(people_name);
        // A value outside these cases leaves userType and its label unchanged. They then keep the
        // account defaults from applyAccountDefaults, or earlier prefill values.
        switch (addType) {
            case 1:
                userType = 1;
                binding.userType.getChoose().setText(getString(R.string.personal));
                break;
            case 2:
                userType = 2;
                binding.userType.getChoose().setText(getString(R.string.company));
                break;
        }
        // Card types 1 to 5 are personal documents and 6 is the company code. Any other number,
        // such as 7, leaves cardType and its label as they were.
        switch (card_type) {
            case 1:
                cardType = 1;
                binding.idType.getChoose().setText(getString(R.string.idcard));
                break;
            case 2:
                cardType = 2;
                binding.idType.getChoose().setText(getString(R.string.ofcert));
                break;
            case 3:
                cardType = 3;
                binding.idType.getChoose().setText(getString(R.string.passport));
                break;
            case 4:
                cardType = 4;
                binding.idType.getChoose().setText(getString(R.string.rhcard));
                break;
            case 5:
                cardType = 5;
                binding.idType.getChoose().setText(getString(R.string.thcard));
                break;
            case 6:
                cardType = 6;
                binding.idType.getChoose().setText(getString(R.string.txt_company_code));
                break;

        }
        // Only 0 and 1 are recognised. Any other value keeps situation at its previous value, 1 by
        // default.
        switch (situationstatus) {
            case 0:
                situation = 0;
                binding.isFamous.getChoose().setText(getString(R.string.NO));
                break;
            case 1:
                situation = 1;
                binding.isFamous.getChoose().setText(getString(R.string.YES));
                break;
        }
    }

    public void clickProvince(View view) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes provinces directly, because the picker is given that same list.
                provinceIndex = options1;
                String tx = provinces.get(options1).getName();
                Logger.verbose(tx);
                binding.province.getChoose().setText(tx);
                // The city is cleared because the earlier city may not belong to the newly chosen
                // province.
                binding.city.getChoose().setText("");
            }
        }).setTitleText("省份选择").setSubmitColor(0xFF000000).setCancelColor(0xFF000000).setCancelText("取消").setSubmitText("完成").setContentTextSize(20).setOutSideCancelable(false).build();
        pickerView.setPicker(provinces);
        pickerView.show();
    }

    public void clickCity(View view) {
        // A province is required because the city list comes from provinceIndex. A province filled
        // in by fillForm is looked up here, so the list matches the province shown.
        if (StringUtils.isEmpty(binding.province.getChoose().getText().toString())) {
            showToast("请先选择省份");
            return;
        }
        // Scans every province and keeps the last name that equals the label. If none matches,
        // provinceIndex keeps its previous value, 0 at start, and the picker shows that province's
        // cities.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(binding.province.getChoose().getText().toString())) {
                provinceIndex = i;
            }
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is a position in cities.get(provinceIndex), the list given to this
                // picker, read again when the choice is made.
                String tx = cities.get(provinceIndex).get(options1);
                Logger.verbose(tx);
                binding.city.getChoose().setText(tx);
            }
        }).setTitleText("城市选择").setSubmitColor(0xFF000000).setCancelColor(0xFF000000).setCancelText("取消").setSubmitText("完成").setContentTextSize(20).setOutSideCancelable(false).build();
        pickerView.setPicker(cities.get(provinceIndex));
        pickerView.show();
    }

    public void clickCountry(View view) {
        String[] items = new String[]{getString(R.string.text_china), getString(R.string.text_other)};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, items, null);
        dialog.setOutsideCancelable(false);
        dialog.show();
        // Switching country only toggles which rows are visible. Province, city and overseas texts
        // are kept, and clickSubmit uses the country label to decide which of them to send.
        dialog.setOnItemClickListener(which -> {
            dialog.dismiss();
            switch (which) {
                case 0:
                    binding.country.getChoose().setText(getString(R.string.text_china));
                    binding.countryLayout.setVisibility(View.GONE);
                    binding.province.setVisibility(View.VISIBLE);
                    binding.city.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    binding.country.getChoose().setText(getString(R.string.text_other));
                    binding.countryLayout.setVisibility(View.VISIBLE);
                    binding.province.setVisibility(View.GONE);
                    binding.city.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });
    }

    public void clickSubmit(final View view) {
        // The only check before sending is a non-empty overseas country when Other is chosen.
        // Name, ID number, province and city are sent as they are, even when empty.
        hideKeyboard(view.getWindowToken());

        if (getString(R.string.text_other).equals(binding.country.getChoose().getText().toString())
                && StringUtils.isEmpty(binding.overseasCountry.getText().toString())) {
            showToast("请输入国家名称");
            return;
        }


        Request request = new Request();
        // hint is the edit id in edit mode. In add mode it is whatever HINT held, possibly null,
        // so the server receives the same "id" key either way.
        request.put("id", hint);
        request.put("typeid", userType);
        request.put("card_type", cardType);
        request.put("card_no", binding.idNo.getText().toString());
        request.put("people_name", binding.userName.getText().toString());

        // For China the label itself is sent as "country", with province and city. Otherwise only
        // the typed overseas name is sent, and province and city are left out.
        if (getString(R.string.text_china).equals(binding.country.getChoose().getText().toString())) {
            request.put("country", binding.country.getChoose().getText().toString());
            request.put("province", binding.province.getChoose().getText().toString());
            request.put("city", binding.city.getChoose().getText().toString());
        } else {
            request.put("country", binding.overseasCountry.getText().toString());
        }
        request.put("situation", situation);

        RemoteApi.listWorksPeople(request.getRequest()).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<WorksRatingInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorksRatingInfo> response) {
                        // On success the caller gets the typed name as DATA and the response
                        // comment as HINT. On failure the form stays open so the user can retry.
                        if (response.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("DATA", binding.userName.getText().toString());
                            intent.putExtra("HINT",response.getData().getComment());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    public void clickIdType(View view) {
        String[] items;
        // The list depends on userType: five personal documents, or only the company code for an
        // organisation. The same userType test in the listener maps the tapped index back to a
        // code.
        if (userType == 1) {
            items = new String[]{getString(R.string.idcard), getString(R.string.ofcert), getString(R.string.passport), getString(R.string.rhcard), getString(R.string.thcard)};
        } else {
            items = new String[]{getString(R.string.txt_company_code)};
        }
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, items, null);
        dialog.setOutsideCancelable(false);
        dialog.show();
        dialog.setOnItemClickListener(which -> {
            dialog.dismiss();
            if (userType == 1) {
                // For personal holders the code is the index plus one, so index 2 (passport) gives
                // cardType 3.
                switch (which) {
                    case 0:
                        binding.idType.getChoose().setText(getString(R.string.idcard));
                        cardType = 1;
                        break;
                    case 1:
                        binding.idType.getChoose().setText(getString(R.string.ofcert));
                        cardType = 2;
                        break;
                    case 2:
                        binding.idType.getChoose().setText(getString(R.string.passport));
                        cardType = 3;
                        break;
                    case 3:
                        binding.idType.getChoose().setText(getString(R.string.rhcard));
                        cardType = 4;
                        break;
                    case 4:
                        binding.idType.getChoose().setText(getString(R.string.thcard));
                        cardType = 5;
                        break;
                    default:
                        break;
                }
            } else {
                // The company list has one item, so only index 0 sets cardType 6.
                if (which == 0) {
                    cardType = 6;
                    binding.idType.getChoose().setText(getString(R.string.txt_company_code));
                }
            }

        });

    }

    public void clickUserType(View view) {
        String[] items = new String[]{getString(R.string.personal), getString(R.string.company)};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, items, null);
        dialog.setOutsideCancelable(false);
        dialog.show();
        dialog.setOnItemClickListener(which -> {
            dialog.dismiss();
            // Changing holder type resets the ID type to the first valid one for that type (1 for
            // personal, 6 for company) and clears the ID number. That keeps cardType within the
            // list clickIdType offers. Choosing the same type again also clears the number.
            switch (which) {
                case 0:
                    binding.userType.getChoose().setText(getString(R.string.personal));
                    userType = 1;
                    binding.idType.getChoose().setText(getString(R.string.idcard));
                    cardType = 1;
                    binding.idNo.setText("");
                    break;
                case 1:
                    binding.userType.getChoose().setText(getString(R.string.company));
                    userType = 2;
                    binding.idType.getChoose().setText(getString(R.string.txt_company_code));
                    cardType = 6;
                    binding.idNo.setText("");
                    break;
                default:
                    break;
            }
        });
    }

    public void clickFamous(View view) {
        // YES comes first, so the index maps inversely to the code: index 0 gives situation 1 and
        // index 1 gives 0.
        String[] items = new String[]{getString(R.string.YES), getString(R.string.NO)};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, items, null);
        dialog.setOutsideCancelable(false);
        dialog.show();
        dialog.setOnItemClickListener(which -> {
            dialog.dismiss();
            switch (which) {
                case 0:
                    binding.isFamous.getChoose().setText(getString(R.string.YES));
                    situation = 1;
                    break;
                case 1:
                    binding.isFamous.getChoose().setText(getString(R.string.NO));
                    situation = 0;
                    break;
                default:
                    break;
            }
        });
    }
}
