/*
 * Null-tolerant helpers for lists, arrays and maps. Size and emptiness checks treat null as empty,
 * and most lookups return null or -1 for bad input instead of throwing. Joins, filters, searches
 * and removals take small callback types (Picker, Mapper, Filter, Executor, Comparator2) that
 * decide for each element. Searches scan in iteration order and stop at the first element the
 * callback accepts, and a comparator result of 0 counts as a match. The methods at the end only
 * forward to earlier ones under shorter names.
 */
package com.talvavia.lib.baseutil;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.lib.baseutil.lang.Mapper;
import com.talvavia.lib.baseutil.lang.Picker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 集合类的工具方法
 */
public class CollectionUtil {
    /**
     * listSize
     */
    public static <T> int listSize(List<T> list) {
        // Null counts as size 0, so callers can size a list without checking for null first.
        return list == null ? 0 : list.size();
    }

    /**
     * mapSize
     */
    public static <T, M> int mapSize(Map<T, M> map) {
        return map == null ? 0 : map.size();
    }

    /**
     * longArraySize
     */
    public static int longArraySize(long[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * arraySize
     */
    public static <T> int arraySize(T[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * 转换成字符串，每个元素转换成字符串后拼接
     */
    public static <T, M> String joinMapped(Collection<T> collection, Picker<T, M> picker) {
        // A null or empty collection, or a missing picker, yields null rather than an empty
        // string.
        if (isEmpty(collection) || picker == null) {
            return null;
        }
        // index counts the items already written, so a comma goes between items but not after the
        // last one; for [1,2,3] with an identity picker the result is "1,2,3".
        int index = 0;
        StringBuilder builder = new StringBuilder();
        for (T t : collection) {
            M m = picker.pick(t);
            builder.append(m.toString());
            if (index == collection.size() - 1) {
                break;
            }
            //用逗号分割
            builder.append(",");
            index++;
        }
        return builder.toString();
    }

    public static <T> List<T> subListSafe(List<T> list, int startIndex, int endIndex) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }

        // A negative start becomes 0, an end below start is raised to start, and an end past the
        // size is cut to the size. For a list of 5, (-2, 10) gives items 0..4 and (3, 1) gives an
        // empty list at position 3.
        int start = startIndex >= 0 ? startIndex : 0;
        if (start > endIndex) {
            endIndex = start;
        }
        int end = endIndex > list.size() ? list.size() : endIndex;
        // subList returns a view backed by the list, so a later structural change to the list
        // invalidates the returned view.
        return list.subList(start, end);
    }

    /**
     * 转换成字符串，每个元素转换成字符串后拼接
     *
     * @param separator  自定义分割符
     */
    public static <T, M> String joinMappedWith(Collection<T> collection, String separator, Picker<T, M> picker) {
        // Works like joinMapped but with a caller-supplied separator; StringBuilder appends a null
        // separator as the text "null".
        if (isEmpty(collection) || picker == null) {
            return null;
        }
        int index = 0;
        StringBuilder builder = new StringBuilder();
        for (T t : collection) {
            M m = picker.pick(t);
            builder.append(m.toString());
            if (index == collection.size() - 1) {
                break;
            }
            //用自定义传入的分割符
            builder.append(separator);
            index++;
        }
        return builder.toString();
    }

    /**
     * 所有元素进行操作
     */
    public static <T> void forEachItem(Collection<T> cs, Executor<T> executor) {
        // Nothing runs for a null or empty collection or a null executor; the executor sees the
        // elements in the collection's iteration order.
        if (isEmpty(cs) || executor == null) {
            return;
        }
        for (T t : cs) {
            executor.execute(t);
        }
    }

    /**
     * 所有元素进行操作
     */
    public static <K, V> void forEachEntry(Map<K, V> cs, Executor<Map.Entry<K, V>> executor) {
        // Only null is rejected here; an empty map simply runs no iterations.
        if (cs == null || executor == null) {
            return;
        }
        for (Map.Entry<K, V> t : cs.entrySet()) {
            executor.execute(t);
        }
    }

    /**
     * 所有元素进行操作
     */
    public static <T> void forEachArrayItem(T[] ts, Executor<T> executor) {
        if (isArrayEmpty(ts) || executor == null) {
            return;
        }
        for (T t : ts) {
            executor.execute(t);
        }
    }

    /**
     * 判断 size 是否为 0
     */
    public static <T> boolean isEmpty(Collection<T> cs) {
        // Base emptiness check that most of the list helpers below reuse.
        return cs == null || cs.size() == 0;
    }

    public static boolean isMapEmpty(Map<?, ?> cs) {
        return cs == null || cs.isEmpty();
    }

    public static <T> boolean isArrayEmpty(T[] cs) {
        return cs == null || cs.length == 0;
    }


    /**
     * 判断 size 是否不为0
     */
    public static <T> boolean isNotEmpty(Collection<T> cs) {
        return !isEmpty(cs);
    }

    public static boolean isMapNotEmpty(Map<?, ?> cs) {
        return !isMapEmpty(cs);
    }

    public static <T> boolean isArrayNotEmpty(T[] cs) {
        return !isArrayEmpty(cs);
    }

    /**
     * 容器中是否存在指定元素
     */
    public static <T, M> boolean containsMatch(List<T> list, M target, Comparator2<T, M> comparator) {
        // A null target never matches. The element is passed first and the target second, so
        // compare(element, target) must return 0 for a hit.
        if (isEmpty(list) || target == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), target) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 容器中是否存在指定元素
     */
    public static <T> boolean containsItem(List<T> list, T target, Comparator<T> comparator) {
        if (isEmpty(list) || target == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), target) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数组中是否存在指定 long 元素
     */
    public static boolean containsLong(long[] list, long target) {
        // Primitives are compared by value with ==.
        if (list == null || list.length == 0) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i] == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数组中是否存在指定元素
     */
    public static <T> boolean containsIdentity(T[] list, T target) {
        // Uses reference identity (==), not equals, so an equal but distinct object is not found,
        // while a null target matches a null slot.
        if (list == null || list.length == 0) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i] == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数组中是否存在指定元素
     */
    public static <T, M> boolean arrayContainsMatch(T[] array, M target, Comparator2<T, M> comparator) {
        // Unlike the list version, a null target is still passed to the comparator.
        if (array == null || array.length == 0) {
            return false;
        }
        for (int i = 0; i < array.length; i++) {
            if (comparator.compare(array[i], target) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数组中是否存在指定元素
     */
    public static <T> boolean arrayContainsItem(T[] list, T target, Comparator<T> comparator) {
        // Wraps the one-type Comparator in a Comparator2 so this method can reuse the array scan.
        return arrayContainsMatch(list, target, new Comparator2<T, T>() {
            @Override
            public int compare(T o1, T o2) {
                return comparator.compare(o1, o2);
            }
        });
    }


    /**
     * 在数组中查找 filter 返回为 true 的元素
     */
    public static <T> T findArrayFiltered(T[] array, Filter<T> filter) {
        // Null is returned when nothing matches, and also when the accepted element is itself
        // null.
        if (isArrayEmpty(array) || filter == null) {
            return null;
        }
        for (int i = 0; i < array.length; i++) {
            if (filter.accept(array[i])) {
                return array[i];
            }
        }
        return null;
    }


    /**
     * 在 list 中查找 filter 返回为 true 的元素
     */
    public static <T> List<T> filterList(List<T> list, Filter<T> filter) {
        // Returns a new list of every accepted element in the original order, which is empty if
        // none pass; null input, empty input or a null filter gives null instead.
        if (isEmpty(list) || filter == null) {
            return null;
        }
        List<T> res = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            T target = list.get(i);
            if (filter.accept(target)) {
                res.add(target);
            }
        }
        return res;
    }

    /**
     * 找到第一个满足条件的元素
     */
    public static <T, M> T findMatch(List<T> list, M target, Comparator2<T, M> comparator) {
        // Returns the element at the lowest index for which compare gives 0, or null when none
        // does.
        if (isEmpty(list) || target == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), target) == 0) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 找到第一个满足条件的元素
     */
    public static <T, M> T findArrayMatch(T[] array, M target, Comparator2<T, M> comparator) {
        if (isArrayEmpty(array) || target == null) {
            return null;
        }
        for (int i = 0; i < array.length; i++) {
            if (comparator.compare(array[i], target) == 0) {
                return array[i];
            }
        }
        return null;
    }

    /**
     * 找到第一个满足条件的元素的下标
     */
    public static <T, M> int indexOfArrayMatch(T[] array, M target, Comparator2<T, M> comparator) {
        // -1 stands for both "no match" and invalid input.
        if (isArrayEmpty(array) || target == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (comparator.compare(array[i], target) == 0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 找到第一个满足条件的元素的下标
     */
    public static <T, M> int indexOfMatch(List<T> list, M target, Comparator2<T, M> comparator) {
        if (isEmpty(list) || target == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), target) == 0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 找到第一个满足条件的元素
     */
    public static <T> T findFirst(List<T> list, Filter<T> filter) {
        if (isEmpty(list) || filter == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            T target = list.get(i);
            if (filter.accept(target)) {
                return target;
            }
        }
        return null;
    }

    /**
     * 获取指定元素
     */
    public static <T> T getAt(List<T> list, int position) {
        // A null list, a negative position or one past the end gives null instead of
        // IndexOutOfBoundsException.
        if (!isValidListIndex(list, position)) {
            return null;
        }
        return list.get(position);
    }

    public static <T> T getElement(T[] array, int position) {
        if (!isValidArrayIndex(array, position)) {
            return null;
        }
        return array[position];
    }

    /**
     * 判断容器中下标位置的元素是否存在
     */
    public static <T> boolean isValidListIndex(List<T> list, int position) {
        // A null or empty list fails before position is checked, so every position counts as
        // invalid then.
        return isNotEmpty(list) && position >= 0 && position < list.size();
    }


    /**
     * 判断容器中下标位置的元素是否存在
     */
    public static <T> boolean isValidArrayIndex(T[] list, int position) {
        return isArrayNotEmpty(list) && position >= 0 && position < list.length;
    }

    /**
     * 获取第一个元素
     */
    public static <T> T getFirst(List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获取第二个元素
     */
    public static <T> T getSecond(List<T> list) {
        // A size of 0 or 1 means there is no second element; listSize also turns null into 0.
        if (listSize(list) <= 1) {
            return null;
        }
        return list.get(1);
    }

    /**
     * 获取最末一个元素
     */
    public static <T> T getLast(List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * 获取最末一个元素
     */
    public static <T> T getLastElement(T[] array) {
        if (isArrayEmpty(array)) {
            return null;
        }
        return array[array.length - 1];
    }

    /**
     * 拼接元素
     */
    public static <T> String join(@NonNull List<T> list, @NonNull String split, Mapper<T, String> mapper) {
        // With a null mapper each element goes through StringBuilder's own string conversion.
        // Every item is followed by the separator, and the last separator is cut off afterwards.
        StringBuilder builder = new StringBuilder();
        for (T t : list) {
            if (mapper == null) {
                builder.append(t);
            } else {
                builder.append(mapper.transform(t));
            }
            builder.append(split);
        }
        // The trailing separator is removed only when more than one separator's worth was written:
        // ["a","b"] with "," builds "a,b," (length 4 > 1) and trims it to "a,b". An empty list
        // leaves the builder empty and returns "".
        if (builder.length() > split.length()) {
            builder.delete(builder.length() - split.length(), builder.length());
        }
        return builder.toString();
    }


    /**
     * 映射成新类型
     */
    public static <T, M> ArrayList<M> mapList(List<T> list, Mapper<T, M> mapper) {
        // Unlike most helpers here this has no null guards, so list and mapper must be non-null.
        // The result is presized to the input length and keeps the input order.
        ArrayList<M> res = new ArrayList<>(list.size());
        for (T t : list) {
            res.add(mapper.transform(t));
        }
        return res;
    }

    /**
     * 在 map 中查找 filter 返回为 true 的 value
     */
    public static <T, M> M findFirstValue(Map<T, M> map, Filter<M> filter) {
        // Which match counts as first depends on the map's entrySet iteration order.
        if (map == null || filter == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            M value = entry.getValue();
            if (filter.accept(value)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 通过keys获取value list
     */
    public static <T, M> List<M> getValuesByKeys(Map<T, M> map, List<Integer> keys) {
        // Absent keys and null values are both skipped, so the result can be shorter than keys.
        if (map == null || keys == null) {
            return null;
        }
        List<M> valueList = new ArrayList<>();
        for (Integer key : keys) {
            M value = map.get(key);
            if (value != null) {
                valueList.add(value);
            }
        }
        return valueList;
    }

    /**
     * 通过indexes获取value list
     */
    public static <T, M> List<M> getValuesByIndices(Map<T, M> map, int[] indexes) {
        if (map == null || indexes == null) {
            return null;
        }

        List<M> valueList = new ArrayList<>();
        for (int i = 0; i < indexes.length; i++) {
            // indexes[i] is boxed to an Integer and used as a key, not as a position. For a map
            // {3:"c"} and indexes [1,3] the result is ["c"].
            M value = map.get(indexes[i]);
            if (value != null) {
                valueList.add(value);
            }
        }
        return valueList;
    }

    /**
     * 通过 key 比较器查找对应的一对kv
     */
    public static <T, M, K> Map.Entry<T, M> findEntry(Map<T, M> map, K target, Comparator2<T, K> keyComparator) {
        // A null target is passed on to the comparator here.
        if (map == null || keyComparator == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            T key = entry.getKey();
            if (keyComparator.compare(key, target) == 0) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 获取比较器判定 key 最大的 value
     */
    public static <T, M> M getValueOfMaxKey(Map<T, M> map, Comparator<T> comparator) {
        // An empty map returns before the loop, so maxEntry is non-null afterwards. On ties the
        // earliest entry in iteration order wins, because only a strictly greater key replaces it.
        if (isMapEmpty(map) || comparator == null) {
            return null;
        }
        Map.Entry<T, M> maxEntry = null;
        for (Map.Entry<T, M> entry : map.entrySet()) {
            if (maxEntry == null || comparator.compare(entry.getKey(), maxEntry.getKey()) > 0) {
                maxEntry = entry;
            }
        }
        return maxEntry.getValue();
    }


    /**
     * 获取 map 的第一个 key
     */
    public static <T, M> T getFirstKey(Map<T, M> map) {
        // Returns the key of the first entry in entrySet order, or null for an empty map; "first"
        // only has a fixed meaning for ordered maps such as LinkedHashMap or TreeMap.
        if (map == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            return entry.getKey();
        }
        return null;
    }

    /**
     * 获取 map 的第一个 value
     */
    public static <T, M> M getFirstValue(Map<T, M> map) {
        if (map == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            return entry.getValue();
        }
        return null;
    }

    /**
     * 在 map 中查找 key 使 filter 返回为 true 的 value
     */
    public static <T, M> M getValueByFilter(Map<T, M> map, Filter<T> filter) {
        // The filter tests keys here, whereas findFirstValue tests values.
        if (map == null || filter == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            T key = entry.getKey();
            if (filter.accept(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 在 map 中查找 key 使 filter 返回为 true 的一对kv
     */
    public static <T, M> Map.Entry<T, M> findEntryByFilter(Map<T, M> map, Filter<T> filter) {
        if (map == null || filter == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            T key = entry.getKey();
            if (filter.accept(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 获取指定key的value
     */
    public static <T, M> M getValueByKey(Map<T, M> map, T key) {
        return getValueOrDefault(map, key, null);
    }

    /**
     * 获取指定key的value，map 为 null 时返回defaultVal
     */
    public static <T, M> M getValueOrDefault(Map<T, M> map, T key, M defaultVal) {
        // The default applies only to a null map; a missing key in a non-null map still returns
        // whatever map.get gives, usually null.
        if (map == null) {
            return defaultVal;
        }
        return map.get(key);
    }

    /**
     * 移除容器中符合条件的元素
     */
    public static <T, M> boolean removeMatch(List<T> list, M target, Comparator2<T, M> comparator) {
        // Removes only the first match, through the iterator so the loop does not hit
        // ConcurrentModificationException; the list must support removal.
        if (!isEmpty(list) && target != null) {
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (comparator.compare(iterator.next(), target) == 0) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移除容器中符合条件的元素
     */
    public static <T> boolean removeMatchItem(List<T> list, T target, Comparator<T> comparator) {
        if (!isEmpty(list) && target != null) {
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (comparator.compare(iterator.next(), target) == 0) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 字典通过比较器，移除对应的一对kv
     */
    public static <T, M, K> boolean removeEntryByValue(Map<T, M> map, K target, Comparator2<M, K> comparator) {
        // Matches on values rather than keys, and removes at most one entry.
        if (!isMapEmpty(map) && target != null) {
            Iterator<Map.Entry<T, M>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                if (comparator.compare(iterator.next().getValue(), target) == 0) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 数组转换成 List
     */
    public static <T> List<T> toList(T[] array) {
        // Copies into a new ArrayList, so a later change to either the array or the list does not
        // affect the other; an empty array gives an empty list, but a null array gives null.
        if (array == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * From here on each method is an alias that forwards to the helper it calls, with the same
     * behaviour.
     */
    public static <T> int size(List<T> list) {
        return listSize(list);
    }

    public static <T> T get(List<T> list, int position) {
        return getAt(list, position);
    }

    public static <T> T safeGet(T[] array, int position) {
        return getElement(array, position);
    }

    public static <T> boolean isValidIndex(List<T> list, int position) {
        return isValidListIndex(list, position);
    }

    public static <T, M> int indexOf(List<T> list, M target, Comparator2<T, M> comparator) {
        return indexOfMatch(list, target, comparator);
    }

    public static <T, M> ArrayList<M> mapToArrayList(List<T> list, Mapper<T, M> mapper) {
        return mapList(list, mapper);
    }
}
