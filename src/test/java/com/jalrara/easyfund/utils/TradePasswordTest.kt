package com.jalrara.easyfund.utils

import com.jalrara.easyfund.ui.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class TradePasswordTest {

    @Test
    fun aTradePasswordIsSentAesEncryptedUnderTheSessionTokensFirstSixteenCharacters() {
        App.instance.token = "0123456789abcdef0123456789abcdef"

        val sent = CommUtils.encrypt("135790")

        // The server reads it back with the same token prefix as key and IV; the zero padding
        // fills the 16-byte block.
        val key = "0123456789abcdef".toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        val plain = cipher.doFinal(Base64.getDecoder().decode(sent))
        assertEquals("135790", String(plain).trimEnd('\u0000'))
        assertEquals(16, plain.size)
    }
}
