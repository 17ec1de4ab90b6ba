/*
 * Shows the user's favourited PE products as rows rebuilt from each FavResultEvent. startRequest
 * does nothing, so rows come only from events that arrive after initView registers the fragment on
 * EventBus. Each event clears the container and inflates one row per entry of cartPeProductList,
 * with a percentage coloured by sign, the product name and an optional pay-deadline badge. Tapping
 * a row passes the product to gotoProductDetail with type 1, so the login, risk and verification
 * checks in BaseFragment apply.
 */
package com.jalrara.easyfund.ui.fragment

import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.FavItem
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentFavPeBinding
import com.jalrara.easyfund.databinding.ItemFavPeBinding
import com.jalrara.easyfund.event.FavResultEvent
import com.jalrara.easyfund.utils.CommUtils
import java.text.DecimalFormat
import android.widget.LinearLayout
import org.greenrobot.eventbus.Subscribe

class FavPeFragment : BaseFragment(R.layout.fragment_fav_pe) {

    private val binding: FragmentFavPeBinding by FragmentBindingDelegate(FragmentFavPeBinding::class.java)


    override fun startRequest(refresh: Boolean) {

    }

    override fun initView() {
        registerEvent()
    }

    @Suppress("unused")
    @Subscribe
    fun onMessageEvent(event: FavResultEvent) {
        // Clearing first makes each event replace the list instead of appending duplicate rows.
        binding.container.removeAllViews()
        for (item: FavItem in event.bean.cartPeProductList) {
            val itemBinding: ItemFavPeBinding = ItemFavPeBinding.inflate(layoutInflater)
            var str: String
            // yield is shown when non-empty; otherwise rrSinceStart is formatted the same way. A
            // value that fails to parse shows as "0.00%".
            if (!CommUtils.isEmpty(item.yield)) {
                val value: String = item.yield
                str = try {
                    // The pattern groups thousands and keeps two decimals, so "1234.5" becomes
                    // "1,234.50", and after the colour check the text is "1,234.50%".
                    DecimalFormat("###,##0.00").format(value.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=$value")
                    e.printStackTrace()
                    "0.00"
                }
                try {
                    // A leading minus picks the green colour, an exact "0.00" picks color_010101,
                    // and anything else picks color_DD4239.
                    if (str.startsWith("-")) {
                        itemBinding.textNav.setTextColor(itemBinding.textNav.context.getColor(R.color.green))
                    } else if ("0.00" == str || "0.00%" == str) {
                        itemBinding.textNav.setTextColor(itemBinding.textNav.context.getColor(R.color.color_010101))
                    } else {
                        itemBinding.textNav.setTextColor(itemBinding.textNav.context.getColor(R.color.color_DD4239))
                    }
                    str = "$str%"
                    itemBinding.textNav!!.text = str
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val value: String = item.rrSinceStart
                str = try {
                    DecimalFormat("###,##0.00").format(value.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=$value")
                    e.printStackTrace()
                    "0.00"
                }
                try {
                    if (str.startsWith("-")) {
                        itemBinding.textNav.setTextColor(itemBinding.textNav.context.getColor(R.color.green))
                    } else if ("0.00" == str || "0.00%" == str) {
                        itemBinding.textNav.setTextColor(itemBinding.textNav.context.getColor(R.color.color_010101))
                    } else {
                        itemBinding.textNav.setTextColor(itemBinding.textNav.context.getColor(R.color.color_DD4239))
                    }
                    str = "$str%"
                    itemBinding.textNav!!.text = str
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            itemBinding.fundName.text = item.productName
            // The characters at indexes 4 to 5 and those from index 6 onward are joined with a
            // slash, so an eight-character value gives "xx/yy" after a fixed label.
            if (item.payDate.length > 0) {
                str = "${item.payDate.substring(4, 6)}/${item.payDate.substring(6)}"
                itemBinding.payDeadline.text = "打款截止日$str"
                itemBinding.payDeadline.visibility = View.VISIBLE
                itemBinding.payDeadline.background = CommUtils.getRoundBg(
                    getColor(R.color.color_6d7aba), getColor(R.color.color_6d7aba), 4f
                )
            } else {
                itemBinding.payDeadline.visibility = View.GONE
            }
            itemBinding.root.setOnClickListener {
                val productCode = item.productCode
                val productName = item.productName
                gotoProductDetail(1, productCode, productName)
            }
            // Each row is added at full width and a fixed height of 42 dp.
            val flp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommUtils.dp2px(42f)
            )
            binding.container.addView(itemBinding.root, flp)
        }
    }




}
