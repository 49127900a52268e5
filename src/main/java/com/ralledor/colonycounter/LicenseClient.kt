package com.ralledor.colonycounter

import android.content.Context
import android.util.Base64
import app.reading.DeviceSecurity
import java.net.HttpURLConnection
import java.net.URL
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONObject

/**
 * Local gate: verifies a signed GRANT TOKEN (stored together with its expiry time).
 *  - Locally the token is merely VERIFIED (Ed25519, the public key below) and tied to the
 *    DEVICE — a grant copied to another phone will not verify.
 *  - Periodic revalidation against the server: if a grant is revoked on the server,
 *    it stops working within <= 7 days. If the server is unreachable, access is NOT revoked.
 */
object LicenseClient {

    // Ed25519 public key (raw, 32 B).
    private val PUBLIC_KEY_RAW = Base64.decode(
        "jxzSQmfKi/POe0SDsyjEny/XPJCNfA1ddp3iMCeLUcU=", Base64.DEFAULT)
    private val publicKey = Ed25519PublicKeyParameters(PUBLIC_KEY_RAW, 0)

    data class LicenseResult(
        val ok: Boolean,
        val error: String? = null,
        val expiry: Long = 0L
    ) {
        override fun toString(): String = "Result(ok=$ok, error=$error, expiry=$expiry)"
    }

    data class AppVersion(val versionCode: Int, val versionName: String, val url: String,
                          val notes: String, val mandatory: Boolean) {
        override fun toString(): String =
            "AppVersion(code=$versionCode, name=$versionName, url=$url, notes=$notes, mandatory=$mandatory)"
    }

    /** Latest available version from the server, null if it could not be fetched. */
    fun fetchAppVersion(): AppVersion? {
        return try {
            val (code, body) = httpGet("/v1/app-version")
            if (code !in 200..299) return null
            val j = JSONObject(body)
            AppVersion(j.optInt("versionCode"), j.optString("versionName"),
                j.optString("url"), j.optString("notes"), j.optBoolean("mandatory"))
        } catch (e: Exception) { null }
    }

    /** Server address: the system property colony.api, with the licence server as its default. */
    private fun apiBase(): String =
        System.getProperty("colony.api", "https://license-server.example/colony-api")

    private fun httpGet(path: String): Pair<Int, String> {
        val conn = URL(apiBase() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 12000; conn.readTimeout = 12000
        return try {
            Pair(conn.responseCode, conn.inputStream.bufferedReader().readText())
        } finally { conn.disconnect() }
    }

    // ------------------------------------------------- storage

    private fun prefs(c: Context) = c.getSharedPreferences("nova_projects", Context.MODE_PRIVATE)

    /** Expiry time of the saved grant (Unix ms), 0 = no valid grant for this device. */
    fun getLicenseExpiry(c: Context): Long {
        val token = prefs(c).getString("lic_token", null) ?: return 0
        return verifyToken(token, DeviceSecurity.deviceId(c))
    }

    fun clearLicense(c: Context) {
        prefs(c).edit().remove("lic_token").remove("lic_expiry").apply()
    }

    fun isValidationDue(c: Context): Boolean {
        val last = prefs(c).getLong("lic_lastvalidate", 0)
        // 7 days in ms
        return System.currentTimeMillis() - last > 604_800_000L
    }

    // ------------------------------------------------- verification

    /** Ed25519 verification + device binding. Returns the expiry time (ms), 0 on error. */
    fun verifyToken(token: String, deviceId: String): Long {
        try {
            val parts = token.split(".")
            if (parts.size != 2) return 0
            val payloadBytes = Base64.decode(parts[0], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val sigBytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

            val verifier = Ed25519Signer()
            verifier.init(false, publicKey)
            verifier.update(payloadBytes, 0, payloadBytes.size)
            if (!verifier.verifySignature(sigBytes)) return 0

            val payload = JSONObject(String(payloadBytes, Charsets.UTF_8))
            if (payload.optString("did") != deviceId) return 0      // bound to another device
            return payload.optLong("exp") * 1000L
        } catch (e: Exception) { return 0 }
    }

    // ------------------------------------------------- server calls

    fun activate(c: Context, email: String, password: String): LicenseResult {
        return try {
            val deviceId = DeviceSecurity.deviceId(c)
            val body = JSONObject()
                .put("email", email).put("password", password).put("device_id", deviceId)
            val (code, resp) = httpPost("/v1/activate", body)
            if (code !in 200..299) return LicenseResult(false, parseErrorMessage(resp))
            val token = JSONObject(resp).optString("license")
            val expiry = verifyToken(token, deviceId)
            if (expiry <= 0) return LicenseResult(false, "bad licence")
            saveLicense(c, token, expiry)
            LicenseResult(true, expiry = expiry)
        } catch (e: Exception) {
            LicenseResult(false, "no connection")
        }
    }

    fun register(email: String, password: String, name: String, org: String): LicenseResult {
        return try {
            val body = JSONObject()
                .put("email", email).put("password", password).put("name", name).put("org", org)
            val (code, resp) = httpPost("/v1/register", body)
            if (code !in 200..299) return LicenseResult(false, parseErrorMessage(resp))
            val expiry = JSONObject(resp).optLong("expiry") * 1000L
            LicenseResult(true, expiry = expiry)
        } catch (e: Exception) {
            LicenseResult(false, "no connection")
        }
    }

    /**
     * Periodic revalidation. null = server unreachable (keep the grant).
     * An error response also keeps the grant (true); otherwise true/false = decision.
     */
    fun revalidate(c: Context): Boolean? {
        return try {
            val deviceId = DeviceSecurity.deviceId(c)
            val body = JSONObject().put("device_id", deviceId)
            val (code, resp) = httpPost("/v1/validate", body)
            if (code !in 200..299) return true
            val j = JSONObject(resp)
            val valid = j.optBoolean("valid")
            if (valid) {
                prefs(c).edit()
                    .putLong("lic_lastvalidate", System.currentTimeMillis())
                    .putLong("lic_expiry", j.optLong("expiry") * 1000L)
                    .apply()
            } else {
                clearLicense(c)   // the grant was revoked/expired on the server
            }
            valid
        } catch (e: Exception) { null }
    }

    // ------------------------------------------------- helpers

    fun saveLicense(c: Context, token: String, expiry: Long) {
        prefs(c).edit()
            .putString("lic_token", token)
            .putLong("lic_expiry", expiry)
            .putLong("lic_lastvalidate", System.currentTimeMillis())
            .apply()
    }

    private fun parseErrorMessage(body: String): String {
        return try { JSONObject(body).optString("detail", "request failed") } catch (e: Exception) { "request failed" }
    }

    private fun httpPost(path: String, body: JSONObject): Pair<Int, String> {
        val conn = URL(apiBase() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 12000; conn.readTimeout = 12000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        return try {
            conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val text = stream?.bufferedReader()?.readText() ?: ""
            Pair(code, text)
        } finally { conn.disconnect() }
    }
}
