package crypto;

import android.app.Application;

import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.firebase_auth_api.b9_2;
import com.google.android.gms.internal.firebase_auth_api.d9_2;
import com.google.android.gms.internal.firebase_auth_api.f2_2;
import com.google.android.gms.internal.firebase_auth_api.hc_2;
import com.google.android.gms.internal.firebase_auth_api.ib_2;
import com.google.android.gms.internal.firebase_auth_api.jc_2;
import com.google.android.gms.internal.firebase_auth_api.kh;
import com.google.android.gms.internal.firebase_auth_api.x8_2;
import com.google.android.gms.internal.firebase_auth_api.xb_2;
import com.google.android.gms.internal.firebase_auth_api.y2_2;
import com.google.android.gms.internal.measurement.qa_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.google.android.gms.internal.measurement.x5_2;
import com.google.android.gms.internal.measurement.y5_2;

import dc.c_2;

import ia.e_2;
import ia.k_2;

import io.ktor.utils.io.x_2;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Locale;

import app.ads.internal.r0_2;

import net.priletro.assistant.R;

import ob.j_2;

import u4.m1_2;
import u4.o1_2;

import va.b_2;

import xb.s0_2;

/**
 * Groups unrelated static helpers with implementations of ib_2 and m1_2; instances hold no state.
 */
public final class XChaCha20Poly1305Parser implements ib_2, m1_2 {
    public static final int[] alphaLStarAttrs;
    public static final int[] fontProviderAttrs;
    public static final int[] fontAttrs;
    public static final int[] fontFamilyAttrs;
    public static final int[] alphaAttrs;
    public static final XChaCha20Poly1305Parser defaultInstance;

    public static final x_2 ioHelper;
    public static final XChaCha20Poly1305Parser emptyInstance;

    public XChaCha20Poly1305Parser() {
    }

    /**
     * Reading s0_2.a forces that class to initialize; the value itself is discarded.
     */
    public XChaCha20Poly1305Parser(Application app) {
        j_2.e(app, "application");
        c_2 unused = s0_2.a;
    }

    /**
     * Returns null when the charset parameter is absent, malformed or unsupported, never throwing
     * for those.
     */
    public static final Charset getCharset(k_2 headerValue) {
        j_2.e(headerValue, "<this>");
        String charsetName = headerValue.a("charset");
        Charset charset = null;
        if (charsetName != null) {
            try {
                charset = Charset.forName(charsetName);
            } catch (IllegalArgumentException e) {
                charset = null;
            }
        }
        return charset;
    }

    public static void requireCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public static void requireNonNegative(int j) {
        if (j < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Adds a charset parameter only when the lowercased c field equals "text"; any other content
     * type is returned unchanged.
     */
    public static final e_2 withCharset(e_2 contentType, Charset charset) {
        j_2.e(contentType, "<this>");
        j_2.e(charset, "charset");
        // Locale.ROOT keeps the comparison independent of device locale rules such as Turkish
        // dotted and dotless i.
        Locale locale = Locale.ROOT;
        String lowerCase = contentType.c.toLowerCase(locale);
        j_2.d(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (!j_2.a(lowerCase, "text")) {
            return contentType;
        }
        return contentType.c("charset", wa.a.d(charset));
    }

    /**
     * Copies min(other.c - other.b, i) items; for example, other.b = 2, other.c = 10 and i = 5
     * copy 5, and the count copied is returned.
     */
    public static final int appendBuffer(xa.a buffer, xa.a other, int i) {
        j_2.e(other, "other");
        int min = Math.min(other.c - other.b, i);
        // Throws only when buffer.e - buffer.c <= min and buffer.f - buffer.c < min. For example,
        // c = 0, e = 4, f = 6: min = 8 throws, while min = 5 passes and e is moved to f below.
        if (buffer.e - buffer.c <= min && (buffer.f - buffer.e) + (buffer.e - buffer.c) < min) {
            throw new IllegalArgumentException("Can't append buffer: not enough free space at the end");
        } else if (buffer.c + min - buffer.e > 0) {
            buffer.e = buffer.f;
        }
        // Source and destination offsets are read before other.c(min) and buffer.a(min) run;
        // moving these calls first would shift the copy.
        b_2.a(other.a_4, buffer.a_4, other.b, min, buffer.c);
        other.c(min);
        buffer.a(min);
        return min;
    }

    /**
     * Delegates already of type y5_2 or x5_2 pass through, so wrapping never nests; Serializable
     * delegates get x5_2, all others y5_2.
     */
    public static w5_2 wrapSerializable(w5_2 delegate) {
        if ((delegate instanceof y5_2) || (delegate instanceof x5_2)) {
            return delegate;
        }
        if (delegate instanceof Serializable) {
            return new x5_2(delegate);
        }
        return new y5_2(delegate);
    }

    /**
     * Rejects any type URL other than the exact XChaCha20Poly1305Key URL, any key version other
     * than 0, and unmapped output prefix types.
     */
    @Override
    public si0 f(jc_2 serialization) throws GeneralSecurityException {
        xb_2 serializer = d9_2.a_4;
        if (!((hc_2) serialization).a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            kh keyFormat = kh.w(((hc_2) serialization).c, f2_2.b);
            if (keyFormat.t() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            b9_2 variant;
            int ordinal = ((hc_2) serialization).e.ordinal();
            // Ordinal 1 maps to b9_2.b, ordinals 2 and 4 to b9_2.c, and 3 to b9_2.d; any other
            // ordinal, including 0, throws.
            if (ordinal != 1) {
                if (ordinal == 2) {
                    variant = b9_2.c;
                } else if (ordinal == 3) {
                    variant = b9_2.d;
                } else if (ordinal == 4) {
                    variant = b9_2.c;
                } else {
                    String prefixTypeName = ((hc_2) serialization).e.zza();
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixTypeName);
                }
            } else {
                variant = b9_2.b;
            }
            return x8_2.b(
                    variant,
                    r0_2.c(keyFormat.x().q()),
                    ((hc_2) serialization).w
            );
        } catch (y2_2 e) {
            // The y2_2 cause is not attached; callers see only this fixed message.
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    @Override
    public Object zza_4() {
        List list = o1_2.a_4;
        return qa_2.b.zza().q();
    }

    static {
        alphaLStarAttrs = new int[]{16843173, 16843551, 16844359, R.attr.alpha, R.attr.lStar};
        fontProviderAttrs = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        fontAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        fontFamilyAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        alphaAttrs = new int[]{16843173, 16844052};
        // defaultInstance and emptyInstance are distinct objects, both built by the no-argument
        // constructor.
        defaultInstance = new XChaCha20Poly1305Parser();
        ioHelper = new x_2(null);
        emptyInstance = new XChaCha20Poly1305Parser();
    }
}
