package com.torririo.app.ui.rental

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoaders
import app.image2.ItemClickListener
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.Corplist

/**
 * One page of the plant rental screen: page 0 lists the companies ranked 综合 (sort 1), page 1
 * those ranked 业绩 (sort 2). Tapping a company's phone opens the application form for it.
 */
class PlantRentalFragment : BaseFragment() {

    // Scoped to the activity, which loads both lists when the city changes.
    private val viewModel: PlantRentalViewModel by lazy {
        // Requires an attached activity, since the view model is shared through it.
        ViewModelProvider(requireActivity()).get(PlantRentalViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without the argument the fragment acts as page 0.
        val type = arguments?.getInt(ARG_TYPE) ?: 0
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(context)
        }
        // Any type other than 0 shows the 业绩 list.
        val listData = if (type == 0) viewModel.rentalList else viewModel.cropList
        // The observer is tied to the view's lifecycle. Each new value replaces the whole adapter,
        // and a null value shows an empty list.
        listData.observe(viewLifecycleOwner) { bean ->
            val adapter = PlantRentalAdapter(
                ImageLoaders.with(this),
                bean?.corplist ?: emptyList(),
                bean?.today_msg?.toMutableList()
            )
            adapter.setNonNullListener(object : ItemClickListener<Corplist> {
                override fun onItemClick(view: View, item: Corplist?, position: Int) {
                    // A null item is ignored.
                    item ?: return
                    // RentalConvoyActivity shows this phone once the application is sent.
                    startActivity(
                        Intent(requireContext(), RentalConvoyActivity::class.java)
                            .putExtra("phone", item.charge_mobile)
                    )
                }
            })
            // Replacing the adapter resets the scroll position.
            recyclerView.adapter = adapter
        }
        // Both pages share one view model; only the first reports its errors, so a failure is
        // shown once.
        if (type == 0) {
            observeViewModel(viewModel)
        }
        return recyclerView
    }

    companion object {
        private const val ARG_TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int) = PlantRentalFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
            }
        }
    }
}
