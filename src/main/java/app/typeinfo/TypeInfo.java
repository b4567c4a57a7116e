/*
 * Value object describing a type in three forms: a Kotlin class, a Java reflection Type and an
 * optional Kotlin type. Equality and hashing both use all three fields.
 */
package app.typeinfo;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class TypeInfo {
    public final KType kotlinType;
    public final Type reifiedType;
    public final KClass<?> type;

    public TypeInfo(Type reifiedType, KClass type, KType kotlinType) {
        this.type = type;
        this.reifiedType = reifiedType;
        this.kotlinType = kotlinType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeInfo)) {
            return false;
        }
        TypeInfo typeInfo = (TypeInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, so a kotlinType missing on both sides
        // still matches.
        if (!Intrinsics.areEqual(this.type, typeInfo.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reifiedType, typeInfo.reifiedType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kotlinType, typeInfo.kotlinType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // type and reifiedType are dereferenced directly, so both must be non-null; only
        // kotlinType may be null and then counts as 0. The result is (type * 31 + reifiedType) *
        // 31 + kotlinType.
        int result = this.type.hashCode();
        int result2 = (result * 31) + this.reifiedType.hashCode();
        KType kType = this.kotlinType;
        return (result2 * 31) + (kType == null ? 0 : kType.hashCode());
    }

    @Override
    public String toString() {
        return "TypeInfo(type=" + this.type + ", reifiedType=" + this.reifiedType + ", kotlinType=" + this.kotlinType + ')';
    }
}
