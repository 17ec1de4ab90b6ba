/*
 * Checks bean classes under Robolectric, which supplies a working android.os.Parcel. A BuyResult
 * written to a parcel and read back equals the original. A JSON body parsed with fastjson2 fills
 * its nested pay and collection-account objects. FavItem's blockDetails cells show dates shortened
 * and rates as percentages.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeanTest {

    @Test
    fun buyResultCrossesAParcelWithItsNestedParcelizeBeans() {
        val result = BuyResult(
            applyAmount = "1000.00", fundCode = "000001", leftTime = 30, transactionTime = 42L,
            accountPay = AccountPay(bankCardSuffix = "6222"),
            expectDate = ExpectDate(confirmDate = "2026-12-17")
        )
        val parcel = Parcel.obtain()
        result.writeToParcel(parcel, 0)
        // Rewinds to where writing began, because createFromParcel reads from the current
        // position, which sits at the end after writing.
        parcel.setDataPosition(0)

        val read = BuyResult.createFromParcel(parcel)

        assertEquals(result, read)
        assertNull(read.accountSale)
    }

    @Test
    fun aBuyResultReadsThePayCardAndTheCollectionAccountIntoTheirOwnTypes() {
        // FieldBased makes fastjson2 fill the fields directly rather than going through setters.
        val result = JSON.parseObject(
            """{"accountPay":{"bankCardSuffix":"6222"},"accountSale":{"interBankCode":"102100099996"}}""",
            BuyResult::class.java, JSONReader.Feature.FieldBased
        )

        assertEquals("6222", result.accountPay!!.bankCardSuffix)
        assertEquals("102100099996", result.accountSale!!.interBankCode)
    }

    @Test
    fun favItemRowShowsDatesShortAndRatesAsPercent() {
        val item = FavItem().apply {
            payDate = "20261216"
            endDate = "2026-12-15"
            nav = "1.2345"
            dailyGrowthRate = "1.5"
            rrInSingleMonth = "--"
            rrInSixMonth = null
        }

        val cells = item.blockDetails().map { it.content to it.tip }

        // Pairs are content to tip: "20261216" shortens to "12-16", nav carries endDate shortened
        // to "12-15" as its tip, "1.5" gains "%", and "--" and null both show "--".
        assertEquals(
            listOf("12-16" to "", "1.2345" to "12-15", "1.5%" to "", "--" to "", "--" to "", "--" to "", "--" to ""),
            cells
        )
    }
}
