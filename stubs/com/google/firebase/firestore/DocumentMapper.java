// Part of the Cloud Firestore stand-in (not served here): turns objects into document fields and
// back by reflection over their fields, like Firestore's class mapper. Static, transient and
// synthetic fields are skipped, and so are fields marked @Exclude or whose getter is; a null
// @ServerTimestamp field is written as the time of the write. Missing fields keep the value the
// no-argument constructor gives.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentMapper {
    private DocumentMapper() {
    }

    static Map<String, Object> toDocument(Object data) {
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was " + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) value;
        return fields;
    }

    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            return (n instanceof Double || n instanceof Float) ? (Object) n.doubleValue() : (Object) n.longValue();
        }
        if (value instanceof Character) {
            // Characters become one-letter strings here, whereas Firestore's class mapper rejects
            // them and asks for Strings.
            return value.toString();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toValue(item));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Any key is turned into a string with String.valueOf, so a map keyed by numbers
                // is written; Firestore's mapper throws on maps whose keys are not strings.
                map.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return map;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Field field : mappedFields(value.getClass())) {
                Object fieldValue = field.get(value);
                if (fieldValue == null && field.isAnnotationPresent(ServerTimestamp.class)) {
                    // The client clock's time is written here, while the real SDK sends a
                    // server-timestamp sentinel that the server fills in.
                    fieldValue = new Date();
                }
                map.put(field.getName(), toValue(fieldValue));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Could not serialize object of class " + value.getClass().getName(), e);
        }
        return map;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : mappedFields(valueType)) {
                if (data.containsKey(field.getName())) {
                    Object value = fromValue(data.get(field.getName()), field.getType(), field.getGenericType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(object, value);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + valueType.getName() + " does not define a no-argument constructor or it is not accessible", e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromValue(Object value, Class<?> type, Type genericType) {
        if (value == null) {
            return null;
        }
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == short.class || type == Short.class) return ((Number) value).shortValue();
        if (type == byte.class || type == Byte.class) return ((Number) value).byteValue();
        if (type == boolean.class || type == Boolean.class) return value;
        if (type == String.class) return value.toString();
        if (type == Date.class) return new Date(((Date) value).getTime());
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, value.toString());
        if (Collection.class.isAssignableFrom(type)) {
            Type itemType = typeArgument(genericType, 0);
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(fromValue(item, rawType(itemType), itemType));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(type)) {
            Type itemType = typeArgument(genericType, 1);
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), fromValue(e.getValue(), rawType(itemType), itemType));
            }
            return map;
        }
        if (value instanceof Map && type != Object.class) {
            return toObject((Map<String, Object>) value, type);
        }
        return value;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > index) {
                return args[index];
            }
        }
        return Object.class;
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static List<Field> mappedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(Exclude.class) || getterExcluded(c, field.getName())) {
                    continue;
                }
                // Private fields are made accessible and mapped directly, while Firestore's mapper
                // maps only public fields and properties with public getters or setters.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean getterExcluded(Class<?> type, String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String candidate : new String[]{"get" + cap, "is" + cap, name}) {
            try {
                Method getter = type.getDeclaredMethod(candidate);
                if (getter.isAnnotationPresent(Exclude.class)) {
                    return true;
                }
            } catch (NoSuchMethodException ignored) {
                // no such getter
            }
        }
        return false;
    }
}
