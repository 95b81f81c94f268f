/*
 * The backend stand-in's in-memory store: named tables of rows, each row a map, ids counted per table.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Store {
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();
    final Map<String, Integer> ids = new LinkedHashMap<String, Integer>();

    @SuppressWarnings("unchecked")
    void load(Map<String, Object> seed) {
        for (Map.Entry<String, Object> e : seed.entrySet())
            for (Map<String, Object> row : (List<Map<String, Object>>) e.getValue())
                add(e.getKey(), new LinkedHashMap<String, Object>(row));
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null)
            tables.put(name, t = new ArrayList<Map<String, Object>>());
        return t;
    }

    /** Adds a row, giving it the table's next id under "id" unless it has one. */
    public Map<String, Object> add(String table, Map<String, Object> row) {
        int id = row.get("id") == null ? 0 : ((Number) row.get("id")).intValue();
        int next = Math.max(ids.getOrDefault(table, 0), id);
        if (id == 0)
            row.put("id", id = next + 1);
        ids.put(table, Math.max(next, id));
        table(table).add(row);
        return row;
    }

    /** The rows whose fields equal the given values (key, value, key, value ...), compared as text. */
    public List<Map<String, Object>> find(String table, Object... keyValues) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2)
                match &= Objects.equals(String.valueOf(row.get((String) keyValues[i])), String.valueOf(keyValues[i + 1]));
            if (match)
                found.add(row);
        }
        return found;
    }

    public Map<String, Object> first(String table, Object... keyValues) {
        List<Map<String, Object>> found = find(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new map of the given keys and values, in order. */
    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2)
            m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A copy of the row with just these keys, renamed where written "key=field" (key in the answer, field in the row). */
    public static Map<String, Object> pick(Map<String, Object> source, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String key : keys) {
            int eq = key.indexOf('=');
            m.put(eq < 0 ? key : key.substring(0, eq), source.get(eq < 0 ? key : key.substring(eq + 1)));
        }
        return m;
    }
}
