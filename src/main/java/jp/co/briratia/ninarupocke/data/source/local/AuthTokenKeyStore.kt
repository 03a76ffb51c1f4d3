/*
 * Encrypts an auth token with an AES key kept in the Android Keystore and stores it as a string in
 * private SharedPreferences. regist and get do the reverse of each other. The constructor loads
 * the keystore and gets or creates the key, so every regist and get relies on that key. encrypt's
 * output format, with a newline after the IV, is what lets decrypt split the stored value into IV
 * and ciphertext.
 */
package jp.co.briratia.ninarupocke.data.source.local

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.math.BigInteger
import java.security.Key
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal

import jp.co.briratia.ninarupocke.util.ContextManager

/**
 * 認証トークンを暗号化して保存するためのKeyStore
 */
class AuthTokenKeyStore {

    companion object {
        const val AUTH_TOKEN_KEY = "AuthToken"
        const val PREFERENCE_KEY = "Auth"
        const val KEY_STORE_PROVIDER = "AndroidKeyStore"
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }

    var keyStore: KeyStore
    var key: Key

    init {
        keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER)
        keyStore.load(null)

        // Reusing the existing alias keeps earlier stored tokens readable, because a newly
        // generated key could not decrypt them.
        key = if (keyStore.containsAlias(AUTH_TOKEN_KEY)) {
            keyStore.getKey(AUTH_TOKEN_KEY, null)
        } else {
            // makeKey returns null only when generateKey yields null, and in that case the !!
            // makes construction throw.
            makeKey(AUTH_TOKEN_KEY)!!
        }
    }

    /**
     * 認証トークンを暗号化して保存する
     */
    fun regist(token: String) {
        val context = ContextManager.getInstance().context
        val encrypted = this.encrypt(token)
        with(context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit()) {
            putString("token", encrypted)
            apply()
        }
    }

    /**
     * 保存されている認証トークンを復号する
     */
    fun get(): String {
        val context = ContextManager.getInstance().context
        // A missing entry and an empty stored string both lead to returning "".
        val encryptedToken = context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)
                .getString("token", "") ?: return ""

        return if (encryptedToken != "") this.decrypt(encryptedToken) else ""
    }

    // IV (Base64.DEFAULT, ends with a newline) followed by the ciphertext (Base64.NO_WRAP)
    private fun encrypt(value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed here, so the cipher supplies one, which is then read back through
        // cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, this.key)

        return Base64.encodeToString(cipher.iv, Base64.DEFAULT) + Base64.encodeToString(
                cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypt(value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // A 16-byte AES IV encodes to 24 Base64 characters, which fit on one line with a trailing
        // newline. The ciphertext is NO_WRAP, so splitting gives the IV as parts[0] and the
        // ciphertext as parts[1].
        val parts = value.split("\n")

        // A value with no newline cannot hold both parts, so it decrypts to "".
        if (parts.size < 2) return ""

        val iv = parts[0]
        val encrypted = parts[1]

        val ivSpec = IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, this.key, ivSpec)

        // Base64.DEFAULT decoding also accepts the unwrapped text written by encrypt.
        val baseEnc = Base64.decode(encrypted, Base64.DEFAULT)
        val decrypted = cipher.doFinal(baseEnc)

        // Kotlin's String(ByteArray) and toByteArray() both use UTF-8, so the token round-trips
        // unchanged.
        return if (decrypted != null) String(decrypted) else ""
    }

    private fun makeKey(alias: String): Key? {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_PROVIDER)
        // The key allows only CBC with PKCS7 padding, so it must match TRANSFORMATION, or
        // cipher.init rejects it.
        val keyGenParamSpec = KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setCertificateSubject(X500Principal(String.format("CN=%s", alias)))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        keyGenerator.init(keyGenParamSpec)

        // The key is fetched again from the keystore by alias rather than taken from generatedKey.
        val generatedKey = keyGenerator.generateKey()

        if (generatedKey != null) {
            return keyStore.getKey(alias, null)
        } else {
            return null
        }
    }
}
