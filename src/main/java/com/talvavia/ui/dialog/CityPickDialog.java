/*
 * Bottom-anchored picker with two linked wheels that choose a province and then one of its
 * districts from the static CityData arrays. onCreate inflates the shared bottom picker layout,
 * then setupWheels styles the wheels and hides the third one. Turning the first wheel rebuilds the
 * second wheel from the matching row of CityData.cities and resets the district to that row's
 * first entry. Confirm dismisses and then reports the two names found at the stored indices.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.contrarywind.adapter.ArrayWheelAdapter;
import com.talvavia.ui.contrarywind.listener.OnItemSelectedListener;
import com.talvavia.ui.databinding.BottomPickDialogBinding;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.module.CityData;

public class CityPickDialog extends BaseDialog {

	private BottomPickDialogBinding binding;
	private ArrayWheelAdapter<String> cityAdapter, districtAdapter;
	/**
	 * provinceIndex selects both CityData.provinces[i] and the row CityData.cities[i];
	 * districtIndex is a position within that row.
	 */
	private int provinceIndex = 0;
	private int districtIndex = 0;
	private OnConfirmListener confirmListener;

	public CityPickDialog(Context context) {
		super(context);
	}

	private void setupWheels() {
		cityAdapter = new ArrayWheelAdapter<>(CityData.provinces);
		binding.wheelView1.setAdapter(cityAdapter);
		binding.wheelView1.setCurrentItem(0);
		binding.wheelView1.setItemsVisibleCount(7);
		binding.wheelView1.setCyclic(false);
		binding.wheelView1.setLineSpacingMultiplier(2.5f);
		binding.wheelView1.setTextSize(16);

		// Fills the second wheel for province 0 before it is styled, so it never appears without
		// an adapter.
		updateDistrictWheel();

		binding.wheelView2.setItemsVisibleCount(7);
		binding.wheelView2.setCyclic(false);
		binding.wheelView2.setLineSpacingMultiplier(2.5f);
		binding.wheelView2.setTextSize(16);
		binding.wheelView3.setVisibility(View.GONE);

		binding.wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// The province index must be stored before updateDistrictWheel runs, because that
				// method reads it to pick the row.
				provinceIndex = index;
				updateDistrictWheel();
			}
		});

		binding.wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) { districtIndex = index; }
		});

		binding.tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { dismiss(); }
		});

		binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				if (confirmListener != null) {
					// Both lookups rely on districtIndex having been reset on every province
					// change, so it always falls within the current row.
					confirmListener.onConfirm(CityData.provinces[provinceIndex], CityData.cities[provinceIndex][districtIndex]);
				}
			}
		});
	}

	private void updateDistrictWheel() {
		// Resetting districtIndex to 0 keeps it inside the new row. For example, district 7 of a
		// 10-entry row would be out of range if the next province had only 3 districts.
		districtAdapter = new ArrayWheelAdapter<>(CityData.cities[provinceIndex]);
		binding.wheelView2.setAdapter(districtAdapter);
		binding.wheelView2.setCurrentItem(0);
		districtIndex = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = BottomPickDialogBinding.inflate(LayoutInflater.from(getContext()));
		setContentView(binding.getRoot());
		// setupWheels reads binding, so it must run after the layout is inflated.
		setupWheels();
	}

	public interface OnConfirmListener {
		void onConfirm(String province, String district);
	}

	public void setOnConfirmListener(OnConfirmListener listener) { confirmListener = listener; }

	@Override
	protected float getDimAmount() { return 0.75f; }

	@Override
	protected int getGravity() { return Gravity.BOTTOM; }
}
