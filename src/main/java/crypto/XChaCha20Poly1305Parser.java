/*
 * Gathers small helpers for Ktor content types, buffers and argument checks, Android attribute
 * arrays, and a parser that turns a serialized XChaCha20Poly1305 key-parameter record into an si0
 * value. The static helpers share no state. The two instance methods implement ib_2 and m1_2, so
 * the shared defaultInstance and emptyInstance objects can be passed where those interfaces are
 * expected. The parser f checks the type URL, parses the key format, insists on version 0, maps
 * the output prefix type to a variant and then builds the result. The static block fills every
 * array and creates both instances and closedElement when the class first loads.
 */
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

import kotlinx.coroutines.CoroutineDispatcher;

import io.ktor.http.ContentType;
import io.ktor.http.HeaderValueWithParameters;

import io.ktor.utils.io.internal.ClosedElement;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Locale;

import app.ads.internal.r0_2;

import net.priletro.assistant.R;

import kotlin.jvm.internal.Intrinsics;

import u4.m1_2;
import u4.o1_2;

import io.ktor.utils.io.core.Buffer;
import io.ktor.utils.io.core.BufferAppendKt;
import io.ktor.utils.io.charsets.CharsetJVMKt;

import kotlinx.coroutines.Dispatchers;

public final class XChaCha20Poly1305Parser implements ib_2, m1_2 {
    /**
     * Filled in the static block. Positions follow the order written there, and framework
     * attributes come first wherever both kinds appear.
     */
    public static final int[] alphaLStarAttrs;
    public static final int[] fontProviderAttrs;
    public static final int[] fontAttrs;
    public static final int[] gradientColorAttrs;
    public static final int[] gradientColorItemAttrs;
    /**
     * Built by the no-argument constructor, like emptyInstance. The class has no instance fields,
     * so the two behave the same.
     */
    public static final XChaCha20Poly1305Parser defaultInstance;

    public static final ClosedElement closedElement;
    public static final XChaCha20Poly1305Parser emptyInstance;

    public XChaCha20Poly1305Parser() {
    }

    /**
     * Reading Dispatchers.getDefault() forces that class to initialize; the value itself is
     * discarded.
     */
    public XChaCha20Poly1305Parser(Application app) {
        Intrinsics.checkNotNullParameter(app, "application");
        CoroutineDispatcher unused = Dispatchers.getDefault();
    }

    /**
     * Returns null both when there is no charset parameter and when Charset.forName rejects the
     * name, because IllegalCharsetNameException and UnsupportedCharsetException both extend
     * IllegalArgumentException. For example, charset=utf-8 gives UTF-8, while charset=nope gives
     * null rather than throwing.
     */
    public static final Charset getCharset(HeaderValueWithParameters headerValue) {
        Intrinsics.checkNotNullParameter(headerValue, "<this>");
        String charsetName = headerValue.parameter("charset");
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

    /**
     * Throws IllegalArgumentException with the message only when the condition is false. Note that
     * the message comes first here, unlike in requireNonNull.
     */
    public static void requireCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero is accepted. Only negatives such as -1 throw, and they throw with no message.
     */
    public static void requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException rather than IllegalArgumentException, so callers see a different
     * exception type than requireCondition gives.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Adds a charset parameter only when the lowercased getContentType() equals "text"; any other
     * content type is returned unchanged.
     */
    public static final ContentType withCharset(ContentType contentType, Charset charset) {
        Intrinsics.checkNotNullParameter(contentType, "<this>");
        Intrinsics.checkNotNullParameter(charset, "charset");
        // Locale.ROOT keeps the lowercasing independent of the device locale, so "TEXT" becomes
        // "text" even under a Turkish default locale.
        Locale locale = Locale.ROOT;
        String lowerCase = contentType.getContentType().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (!Intrinsics.areEqual(lowerCase, "text")) {
            return contentType;
        }
        // The parameter value is the name that CharsetJVMKt.getName gives for the charset, and the
        // ContentType returned by withParameter is what the caller receives.
        return contentType.withParameter("charset", CharsetJVMKt.getName(charset));
    }

    /**
     * Copies min(other.writePosition - other.readPosition, maxSize) items; for example,
     * other.readPosition = 2, other.writePosition = 10 and maxSize = 5 copy 5, and the count copied
     * is returned.
     */
    public static final int appendBuffer(Buffer buffer, Buffer other, int maxSize) {
        // Only other is null-checked here. The buffer argument is passed on as given.
        Intrinsics.checkNotNullParameter(other, "other");
        return BufferAppendKt.writeBufferAppend(buffer, other, maxSize);
    }

    /**
     * Already-wrapped delegates come back unchanged, so calling this twice never nests wrappers. A
     * Serializable delegate goes into x5_2 and any other delegate into y5_2.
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

    @Override
    public si0 f(jc_2 serialization) throws GeneralSecurityException {
        xb_2 serializer = d9_2.a_4;
        // This IllegalArgumentException is thrown before the try block, so it is not turned into a
        // GeneralSecurityException like the parse failures below.
        if (!((hc_2) serialization).a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            // Parses the record's value bytes, field c, with kh.w using f2_2.b. A y2_2 thrown here
            // is caught below and rethrown as GeneralSecurityException.
            kh keyFormat = kh.w(((hc_2) serialization).c, f2_2.b);
            // Any key format version other than 0 is refused.
            if (keyFormat.t() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            b9_2 variant;
            // Maps the output prefix type by ordinal. Ordinal 1 gives b9_2.b, 2 and 4 both give
            // b9_2.c, and 3 gives b9_2.d. Every other ordinal, including 0, throws with the type's
            // zza() name. For example, ordinal 4 yields the same variant as ordinal 2.
            int ordinal = ((hc_2) serialization).e.ordinal();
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
            // Builds the result from the variant, the value r0_2.c derives from keyFormat.x().q(),
            // and the record's w field, which is passed through unchanged.
            return x8_2.b(
                    variant,
                    r0_2.c(keyFormat.x().q()),
                    ((hc_2) serialization).w
            );
        } catch (y2_2 e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    @Override
    public Object zza_4() {
        // Reading o1_2.a_4 makes sure o1_2 is initialized before the call. The list itself is not
        // used, and the method returns qa_2.b.zza().q().
        List list = o1_2.a_4;
        return qa_2.b.zza().q();
    }

    static {
        // Each array keeps the order written here. Where framework (android.R) and app (R)
        // attributes mix, the framework ones come first.
        alphaLStarAttrs = new int[]{android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
        fontProviderAttrs = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        fontAttrs = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        gradientColorAttrs = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        gradientColorItemAttrs = new int[]{android.R.attr.color, android.R.attr.offset};
        // Both instances and closedElement are created once, when the class loads, after the
        // arrays.
        defaultInstance = new XChaCha20Poly1305Parser();
        closedElement = new ClosedElement(null);
        emptyInstance = new XChaCha20Poly1305Parser();
    }
}
