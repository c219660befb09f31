package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * List/Map 필드의 요소 타입 지정 (List는 요소 타입 1개, Map은 키/값 타입 2개)
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CollectionElementType {
    /**
     * JsonFieldConverter uses this only when the length is exactly 1 for a List or 2 for a Map.
     */
    public Class[] value();
}
