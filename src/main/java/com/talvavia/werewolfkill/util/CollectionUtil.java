package com.talvavia.werewolfkill.util;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.common.lang.Comparator2;
import com.talvavia.werewolfkill.common.lang.Executor;
import com.talvavia.werewolfkill.common.lang.Filter;
import com.talvavia.werewolfkill.common.lang.Mapper;
import com.talvavia.werewolfkill.common.lang.Picker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionUtil {
    /**
     * Returns the first entry whose key the comparator reports as 0 against key, in the map's
     * iteration order. key itself may be null; only map and comparator are checked.
     */
    public static <T, M, K> Map.Entry<T, M> findEntry(Map<T, M> map, K key, Comparator2<T, K> comparator) {
        if (map == null || comparator == null) {
            return null;
        }
        for (Map.Entry<T, M> entry : map.entrySet()) {
            if (comparator.compare(entry.getKey(), key) == 0) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 获取Map中键最大的项的值
     *
     * @param map        字典
     * @param comparable 键比较器
     * @param <T>        k
     * @param <M>        v
     * @return 键最大的项的值
     */
    public static <T, M> M maxValueByKey(Map<T, M> map, Comparator<T> comparable) {
        // The empty check guarantees entryMax is set by the loop, so the getValue call below
        // cannot see null.
        if (isMapEmpty(map) || comparable == null) {
            return null;
        }
        Map.Entry<T, M> entryMax = null;
        for (Map.Entry<T, M> entry : map.entrySet()) {
            // Strict greater-than means that on tied keys the entry met first in iteration order
            // wins.
            if (entryMax == null || comparable.compare(entry.getKey(), entryMax.getKey()) > 0) {
                entryMax = entry;
            }
        }
        return entryMax.getValue();
    }

    /**
     * 判断字典是否为空
     *
     * @param map 字典
     * @return 字典是否为空
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判断集合是否为空
     *
     * @return 集合是否为空
     */
    public static <T> boolean isCollectionEmpty(Collection<T> list) {
        return list == null || list.size() == 0;
    }


    /**
     * 判断数组是否为空
     *
     * @param arr 数组
     * @return 数组是否为空
     */
    public static <T> boolean isArrayEmpty(T[] arr) {
        return arr == null || arr.length == 0;
    }


    /**
     * 是否集合不为空
     *
     * @return 集合是否不为空
     */
    public static <T> boolean isCollectionNotEmpty(Collection<T> list) {
        return !isCollectionEmpty(list);
    }


    /**
     * 是否字典不为空
     *
     * @return 字典是否不为空
     */
    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isMapEmpty(map);
    }

    /**
     * 是否数组不为空
     * @return 数组是否不为空
     */
    public static <T> boolean isArrayNotEmpty(T[] arr){
        return !isArrayEmpty(arr);
    }

    /**
     * 判断列表中的索引是否有效
     *
     * @param list     List
     * @param position 索引
     * @return 返回位置是否有效
     */
    public static <T> boolean isValidIndex(List<T> list, int position) {
        // A null or empty list makes every position invalid, so getSafe returns null instead of
        // throwing.
        return isCollectionNotEmpty(list) && position >= 0 && position < list.size();
    }

    /**
     * 判断数组中的索引是否有效
     *
     * @param arr      数组
     * @param position 索引
     * @return 位置是否有效
     */
    public static <T> boolean isValidArrayIndex(T[] arr, int position) {
        return isArrayNotEmpty(arr) && position >= 0 && position < arr.length;
    }

    /**
     * Join the elements of a list with the given separator
     *
     * @param list 列表
     * @param separator 分隔符
     * @param mapper 列表项映射字符串
     * @param <T> 列表项类型
     * @return 拼接字符串
     */
    public static <T> String join(@NonNull List<T> list, @NonNull String separator, Mapper<T, String> mapper){
        StringBuilder resultBuilder = new StringBuilder();
        // A null mapper appends the item itself via StringBuilder.append(Object), so a null item
        // adds the text "null".
        for(T item : list){
            if(mapper == null){
                resultBuilder.append(item);
            }
            else{
                resultBuilder.append(mapper.transform(item));
            }
            resultBuilder.append(separator);
        }
        // Every item is followed by a separator, so the last one is cut here. For example,
        // ["a","b"] with ", " builds "a, b, " and returns "a, b".
        if (resultBuilder.length() >= separator.length()) {
            resultBuilder.delete(resultBuilder.length() - separator.length(), resultBuilder.length());
        }
        return resultBuilder.toString();
    }
    /**
     * 获取列表最后一项
     * @param list 列表
     * @param <T> 类型
     * @return （可null）
     */
    public static <T> T last(List<T> list){
        if(isCollectionEmpty(list)) return null;
        return list.get(list.size() - 1);
    }

    /**
     * 列表元素类型转换
     * @param <T> 原类型
     * @param <M> 目标类型
     */
    public static <T, M> ArrayList<M> mapList(List<T> list, Mapper<T, M> mapper){
        // list and mapper are not null-checked and must be non-null. The result is a new ArrayList
        // of the same length and order.
        ArrayList<M> newList = new ArrayList<>(list.size());
        for(T item: list){
            newList.add(mapper.transform(item));
        }
        return newList;
    }

    /**
     * 从字典中查找第一个满足条件的值
     *
     * @param map      字典
     * @param comparator 过滤条件
     * @param <K>      键类型
     * @param <V>      值类型
     * @return 字典项的值
     */
    public static <K, V> V findValue(Map<K, V> map, Filter<V> comparator) {
        if (map == null || comparator == null) {
            return null;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (comparator.test(entry.getValue())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 获取满足键列表中键对应的值的列表
     *
     * @param map       字典
     * @param keys      键列表
     * @param <K>       Key
     * @param <V>       Value
     * @return 值列表
     */
    public static <K, V> List<V> getValuesByKeys(Map<K, V> map, List<Integer> keys) {
        // Returns null for a null map or null keys, but an empty list when nothing matches. Keys
        // with no value or a null value are skipped, so the result can be shorter than keys.
        if (map == null || keys == null) {
            return null;
        }
        List<V> result = new ArrayList<>();
        for (Integer key : keys) {
            V value = map.get(key);
            if(value != null) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * 获取满足键列表中键对应的值的列表
     *
     * @param map       字典
     * @param keys      键列表
     * @param <K>       Key
     * @param <V>       Value
     * @return 值列表
     */
    public static <K, V> List<V> getValuesByKeyArray(Map<K, V> map, int[] keys) {
        if (map == null || keys == null) {
            return null;
        }
        List<V> result = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // Each int is boxed to Integer before lookup, so it matches only keys equal to an
            // Integer. A map keyed by Long finds nothing.
            V value = map.get(keys[i]);
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }


    /**
     * 删除列表中在M在T中第一个匹配到的项
     *
     * @param list  列表
     *@param comparator 比较器
     * @param <T>   列表类型
     * @param <M>   列表项比较类型
     * @return 是否删除了元素
     */
    public static <T, M> boolean removeFirstMatch(List<T> list, M value, Comparator2<T, M> comparator) {
        // A null value or an empty list returns false before comparator is used. comparator itself
        // must be non-null.
        if (isCollectionEmpty(list)
            || value == null) {
            return false;
        }
        Iterator<T> iterator = list.iterator();
        while(iterator.hasNext()) {
            T element = iterator.next();
            if (comparator.compare(element, value) == 0) {
                // Removal goes through the iterator, so the list must support Iterator.remove. A
                // list from Arrays.asList throws UnsupportedOperationException here.
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * remove first element that is equal to given one
     * @param list list
     * @param value given element
     * @param comparator comparator
     * @param <T> element type
     * @return whether an element was removed
     */
    public static <T> boolean removeFirstEqual(List<T> list, T value, Comparator<T> comparator){
        if (isCollectionEmpty(list)
                || value == null) {
            return false;
        }
        Iterator<T> iterator = list.iterator();
        while(iterator.hasNext()) {
            T element = iterator.next();
            if (comparator.compare(element, value) == 0) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 删除字典中第一个M值与给定值相同的项
     * @param map Map
     * @param value 给定值
     * @param comparator 比较器
     * @param <T> Map Key类型
     * @param <M> Map Value类型
     * @param <K> 给定值类型
     * @return 是否删除了元素
     */
    public static <T, M, K> boolean removeEntryByValue(Map<T, M> map, K value, Comparator2<M, K> comparator){
        // "First" follows the map's entry-set iteration order. Only one entry is removed, even if
        // several values match.
        if(isMapEmpty(map) || value == null){
            return false;
        }
        Iterator<Map.Entry<T, M>> iterator = map.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<T, M> entry = iterator.next();
            if(comparator.compare(entry.getValue(), value) == 0){
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取列表第二个元素
     * @param list List
     * @param <T> T type: 获取不到返回null
     * @return T
     */
    public static <T> T second(List<T> list){
        // listSize maps null to 0, so one check covers null, empty and single-item lists.
        if(listSize(list) <= 1){
            return null;
        }
        return list.get(1);
    }

    /**
     * @param list List
     * @param <T> T type
     * @return 返回列表大小 null列表返回零
     */
    public static <T> int listSize(List<T> list){
        return list == null  ? 0 : list.size();
    }


    /**
     * @param map Map
     * @param <T> T type
     * @param <M> M type
     * @return 返回字典大小 null字典返回零
     */
    public static <T, M> int mapSize(Map<T, M> map){
        return map == null ? 0 : map.size();
    }

    /**
     *
     * @param array long数组
     * @return 大小
     */
    public static int longArraySize(long[] array){
        return array == null? 0 : array.length;
    }

    /**
     * 数组大小
     * @param array 数组
     * @param <T> T type
     * @return 大小
     */
    public static <T> int arraySize(T[] array){
        return array == null ? 0 : array.length;
    }

    /**
     * 获取列表子列表 <strong>包含左端点，不包含右端点</strong>
     * @param list 列表
     * @param from 左端点(包含)
     * @param to 右端点(不包含)
     * @param <T> 泛型
     * @return 子列表 (null: 列表为空)
     */
    public static <T> List<T> subList(List<T> list, int from, int to){
        if(isCollectionEmpty(list)){
            return null;
        }
        // from is clamped up to 0 and to is clamped down to size. For size 5, (-2, 9) becomes
        // subList(0, 5).
        if(from < 0){
            from = 0;
        }
        if(to > list.size()){
            to = list.size();
        }
        // When from > to, the range collapses to an empty list at from, e.g. (3, 1) gives
        // subList(3, 3). from itself must not exceed the list size. The result is a view backed by
        // list, so structural changes to list invalidate it.
        return list.subList(from, from > to ? from : to);
    }

    /***
     * 数组转列表
     *
     * @param arr 数组
     * @param <T> 泛型
     * @return 列表
     */
    public static <T> List<T> toList(T[] arr){
        // A null array gives null, while an empty array gives a new empty, modifiable ArrayList.
        if(arr == null){
            return null;
        }

        List<T> retList = new ArrayList<>();
        for(int i = 0; i< arr.length; i++){
            retList.add(arr[i]);
        }
        return retList;
    }

    /**
     * 取出列表每一项经过转化后的值，并用逗号连接起来，形成字符串
     *
     * @param itemList    列表
     * @param idPicker    列表提取值
     * @param <ITEM_TYPE> 列表项类型
     * @param <ID_TYPE>   注意：列表提取值最好是可toString成字符串的，否则有可能会报错
     * @return 最终的连接字符串 (参数不合法则返回null)
     */
    public static <ITEM_TYPE, ID_TYPE> String joinPicked(Collection<ITEM_TYPE> itemList,
                                                         Picker<ITEM_TYPE, ID_TYPE> idPicker) {
        // An empty collection returns null, not "". idPicker must not return null, because
        // toString is called on each picked value.
        if (isCollectionEmpty(itemList) || idPicker == null) {
            return null;
        }
        StringBuilder retBuilder = new StringBuilder();
        int iteration = 0;
        for (ITEM_TYPE item : itemList) {
            ID_TYPE itemID = idPicker.pick(item);
            retBuilder.append(itemID.toString());
            // The comma is skipped after the item at index size-1. For example, three items picked
            // as 1, 2, 3 give "1,2,3".
            if (iteration == itemList.size() - 1) {
                break;
            }
            retBuilder.append(",");
            iteration++;
        }
        return retBuilder.toString();
    }


    /**
     * 迭代列表执行相应的函数
     *
     * @param collection 集合
     * @param executor   提供迭代相应元素的函数
     * @param <T>        元素类型
     */
    public static <T> void forEachItem(Collection<T> collection, Executor<T> executor) {
        if (isCollectionEmpty(collection) || executor == null) {
            return;
        }

        for (T item : collection) {
            executor.execute(item);
        }
    }

    /**
     * 迭代字典执行相应的函数
     *
     * @param map      字典
     * @param executor 提供迭代相应项的函数
     * @param <K>      键类型
     * @param <V>      值类型
     */
    public static <K, V> void forEachEntry(Map<K, V> map, Executor<Map.Entry<K, V>> executor) {
        // Unlike forEachItem, an empty map is not an early exit; the loop simply runs zero times.
        if (map == null || executor == null) {
            return;
        }

        for (Map.Entry<K, V> entry : map.entrySet()) {
            executor.execute(entry);
        }
    }

    /**
     * 迭代数组执行相应的函数
     *
     * @param array    数组
     * @param executor 提供迭代相应项的函数
     * @param <T>      元素类型
     */
    public static <T> void forEachArrayItem(T[] array, Executor<T> executor) {
        if (isArrayEmpty(array) || executor == null) {
            return;
        }

        for (T item : array) {
            executor.execute(item);
        }
    }



    /**
     * 列表中是否有与给定元素满足匹配关系的元素
     *
     * @param list       列表
     * @param value      给定元素
     * @param comparator 匹配关系
     * @return true/false
     */
    public static <T, M> boolean containsMatch(List<T> list, M value, Comparator2<T, M> comparator) {
        if (isCollectionEmpty(list)
            || value == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), value) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表中是否包含与目标元素相等的元素
     *
     * @param list 列表
     * @param value 目标元素
     * @param comparator 比较器
     * @param <T> 元素类型
     * @return true/false
     */
    public static <T> boolean containsEqual(List<T> list, T value, Comparator<T> comparator){
        if(isCollectionEmpty(list) || value == null){
            return false;
        }
        for(int i = 0; i < list.size(); i++){
            if(comparator.compare(list.get(i), value) == 0){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断数组中是否存在与目标值相等的元素
     * @param arr 数组
     * @param targetValue 目标值
     * @return true/false
     */
    public static boolean containsInt(int[] arr, int targetValue){
        if(arr == null || arr.length == 0){
            return false;
        }
        for(int i = 0; i < arr.length; i++){
            if(arr[i] == targetValue){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断数组中是否存在与目标值相等的元素
     * @param arr 数组
     * @param targetValue 目标值
     * @return true/false
     */
    public static boolean containsLong(long[] arr, long targetValue){
        if(arr == null || arr.length == 0){
            return false;
        }
        for(int i = 0; i < arr.length; i++){
            if(arr[i] == targetValue){
                return true;
            }
        }
        return false;
    }

    /**
     * @param arr 数组
     * @param targetItem 目标值
     * @param <T> T
     * @return 是否包含目标值（按引用比较）
     */
    public static <T> boolean containsIdentity(T[] arr, T targetItem){
        if(arr == null || arr.length == 0){
            return false;
        }
        for(int i = 0; i < arr.length; i++){
            // Compares with ==, so an equal but distinct object does not count as contained.
            if(arr[i] == targetItem){
                return true;
            }
        }
        return false;
    }

    /**
     * 数组中是否有与给定元素满足匹配关系的元素
     *
     * @param arr       数组
     * @param value      给定元素
     * @param comparator 匹配关系
     * @return true/false
     */
    public static <T, M> boolean containsMatchInArray(T[] arr, M value, Comparator2<T, M> comparator) {
        // Unlike the list variants, a null value is passed on to the comparator rather than
        // rejected.
        if(arr == null || arr.length == 0){
            return false;
        }
        for(int i = 0; i < arr.length; i++){
            if(comparator.compare(arr[i], value) == 0){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断数组中是否包含与目标值相等的项
     *
     * @param arr          数组
     * @param targetValue  目标值
     * @param comparator   判断是否相等
     * @param <T>          数组类型
     * @return             是否包含相等项
     */
    public static <T> boolean containsEqualInArray(T[] arr, T targetValue, Comparator<T> comparator){
        // Adapts the one-type Comparator to Comparator2 so the array match logic is shared.
        return containsMatchInArray(arr, targetValue, new Comparator2<T, T>() {
            @Override
            public int compare(T o1, T o2) {
                return comparator.compare(o1, o2);
            }
        });
    }

    /**
     * 过滤列表中不满足条件的元素
     *
     * @param list   列表
     * @param filter 过滤条件
     * @param <T>    列表类型
     * @return 过滤后的列表，参数不合法则返回null
     */
    public static <T> List<T> filterList(List<T> list, Filter<T> filter) {
        // An empty input list returns null, not an empty list. Callers must handle both null and
        // an empty result.
        if (isCollectionEmpty(list) || filter == null) {
            return null;
        }
        List<T> retList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (filter.test(item)) {
                retList.add(item);
            }
        }
        return retList;
    }

    /**
     * 从列表中查找满足与给定值关系的项
     *
     * @param list       列表
     * @param value      业务值
     * @param comparator 比较器
     * @param <T>        列表类型
     * @param <M>        列表项比较类型
     * @return 返回第一个满足条件的项
     */
    public static <T, M> T findMatch(List<T> list, M value, Comparator2<T, M> comparator) {
        if (isCollectionEmpty(list)
            || value == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), value) == 0) {
                return list.get(i);
            }
        }
        return null;
    }


    /**
     * 从数组中查找与给定元素满足匹配关系的元素
     *
     * @param arr       数组
     * @param value      给定元素
     * @param comparator 匹配关系
     * @return 第一个满足条件的元素
     */
    public static <T, M> T findMatchInArray(T[] arr, M value, Comparator2<T, M> comparator) {
        // A null value returns null without calling comparator.
        if(isArrayEmpty(arr) || value == null){
            return null;
        }
        for(int i = 0; i < arr.length; i++){
            if(comparator.compare(arr[i], value) == 0){
                return arr[i];
            }
        }
        return null;
    }

    /**
     * 数组中是否有与给定元素满足匹配关系的元素的索引
     *
     * @param arr        数组
     * @param value      给定元素
     * @param comparator 匹配关系
     * @param <T>        数组类型
     * @param <M>        比较类型
     * @return 找到同第一个元素的索引
     */
    public static <T, M> int indexOfMatchInArray(T[] arr, M value, Comparator2<T, M> comparator){
        // -1 means "not found" and is also returned for a null value or an empty array.
        if(isArrayEmpty(arr) || value == null){
            return -1;
        }
        for(int i = 0; i < arr.length; i++){
            if(comparator.compare(arr[i], value) == 0){
                return i;
            }
        }
        return -1;
    }

    /**
     * 列表中是否有与给定元素满足匹配关系的元素的索引
     *
     * @param list       列表
     * @param item       给定元素
     * @param comparator 匹配关系
     * @param <T>        列表类型
     * @param <M>        比较类型
     * @return 找到同第一个元素的索引
     */
    public static <T, M> int indexOfMatch(List<T> list, M item, Comparator2<T, M> comparator) {
        if (isCollectionEmpty(list) || item == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (comparator.compare(list.get(i), item) == 0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 返回第一个列表项，不存在返回null
     * @param list 列表
     * @param <T> 列表项类型
     * @return 返回T
     */
    public static <T> T first(List<T> list){
        if(isCollectionEmpty(list))
            return null;
        return list.get(0);
    }

    /**
     * 寻找满足条件的第一个元素
     * @param list       列表
     * @param filter     条件
     * @param <T>        元素类型
     * @return 第一个满足条件的元素
     */
    public static <T> T findFirstWhere(List<T> list, Filter<T> filter){
        if(isCollectionEmpty(list) || filter == null){
            return null;
        }
        for(int i = 0; i < list.size(); i++){
            T item = list.get(i);
            if(filter.test(item)){
                return item;
            }
        }
        return null;
    }

    /**
     * 寻找数组中第一个满足条件的元素
     * @param arr        数组
     * @param filter     条件
     * @param <T>        元素类型
     * @return 第一个满足条件的元素
     */
    public static <T> T findFirstInArray(T[] arr, Filter<T> filter){
        if(isArrayEmpty(arr) || filter == null){
            return null;
        }
        for(int i = 0; i < arr.length; i++){
            if(filter.test(arr[i])){
                return arr[i];
            }
        }
        return null;
    }

    /**
     * 查找第一个满足条件key的项
     * @param map 字典
     * @param filter 过滤条件
     * @param <T> k
     * @param <M> v
     * @return 第一个K值满足条件项
     */
    public static <T, M> Map.Entry<T, M> findEntryWhereKey(Map<T, M> map, Filter<T> filter){
        if(map == null || filter == null){
            return null;
        }
        for(Map.Entry<T, M> entry: map.entrySet()){
            if(filter.test(entry.getKey())){
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the key that comes first in the map's iteration order. An empty map gives null.
     */
    public static <T, M> T firstKey(Map<T, M> map){
        if(map == null) return null;
        Iterator<Map.Entry<T, M>> iter = map.entrySet().iterator();
        if(iter.hasNext()){
            Map.Entry<T, M> entry = iter.next();
            return entry.getKey();
        }
        return null;
    }

    /**
     * 查找第一个key满足条件的V值
     * @param map 字典
     * @param filter 过滤条件
     * @param <T> map 键类型
     * @param <M> map 值类型
     * @return 第一个满足键条件的值
     */
    public static <T, M> M findValueWhereKey(Map<T, M> map, Filter<T> filter){
        if(map == null || filter == null){
            return null;
        }
        for(Map.Entry<T, M> entry: map.entrySet()){
            if(filter.test(entry.getKey())){
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 安全获取列表索引元素
     * @param list 列表
     * @param pos 索引
     * @param <T> T
     * @return 索引对应列表项 (可null)
     */
    public static <T> T getSafe(List<T> list, int pos){
        if(!isValidIndex(list, pos)){
            return null;
        }
        return list.get(pos);
    }

    /**
     * 安全获取字典索引对应项
     * @param map 字典
     * @param key Key
     * @param <T> Key type
     * @param <M> Value type
     * @return 字典项Value (可null)
     */
    public static <T, M> M getValue2(Map<T, M> map, T key){
        // Same as getOrDefault with a null default, so both a null map and a missing key give
        // null.
        return getOrDefault(map, key, null);
    }

    /**
     * Get specified value with key. If the map is null, return defaultValue
     * @param map hash table
     * @param key searched key
     * @param defaultValue default value returned when the map is null
     * @param <T> key type
     * @param <M> value type
     * @return the value mapped to key, or defaultValue if the map is null
     */
    public static <T, M> M getOrDefault(Map<T, M> map, T key, M defaultValue){
        // defaultValue applies only when map is null. A missing key still returns map.get's null,
        // not defaultValue.
        if(map == null){
            return defaultValue;
        }
        return map.get(key);
    }

    /**
     * 安全获取数组索引元素
     * @param arr 数组
     * @param pos 索引
     * @param <T> T
     * @return 索引对应列表项 (可null)
     */
    public static <T> T getSafeFromArray(T[] arr, int pos){
        // An out-of-range pos or an empty array gives null instead of
        // ArrayIndexOutOfBoundsException.
        if(!isValidArrayIndex(arr, pos)){
            return null;
        }
        return arr[pos];
    }

    public static <T> boolean isEmpty(Collection<T> list) {
        return isCollectionEmpty(list);
    }

    public static <T> boolean isNotEmpty(Collection<T> list) {
        return isCollectionNotEmpty(list);
    }

    public static <T> int size(List<T> list) {
        return listSize(list);
    }

    public static <T> int size(T[] array) {
        return arraySize(array);
    }

    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        return filterList(list, filter);
    }

    public static <T> void execute(T[] array, Executor<T> executor) {
        forEachArrayItem(array, executor);
    }

    /**
     * 名字之间用逗号分隔，数组为空时为空串
     */
    public static String joinNames(String[] names) {
        if (isArrayEmpty(names)) {
            return "";
        }
        return String.join(",", names);
    }
}
