/*
 * Plain fields that Gson sets by name from the food report JSON, with read-only getters for each
 * level of the nesting. Any key that is absent from the JSON leaves its field at the Java default:
 * null for objects and lists, and 0 for notfound.
 */
package com.welvevex.product_identify.model;

import java.util.List;

/**
 * The food report that ScanPresenterImp reads, as Gson fills it:
 * foods[].food.desc.name, foods[].food.ing.desc, foods[].food.nutrients[] and notfound.
 */
public class FoodInfoResponse {

    /**
     * Null, not an empty list, when the response has no "foods" key, so callers that loop over it
     * need a null check.
     */
    private List<FoodEntry> foods;
    private int notfound;

    public List<FoodEntry> getFoods() {
        return foods;
    }

    public int getNotfound() {
        return notfound;
    }

    public static class FoodEntry {
        private Food food;

        public Food getFood() {
            return food;
        }
    }

    public static class Food {
        private Desc desc;
        private Ing ing;
        private List<Nutrient> nutrients;

        public Desc getDesc() {
            return desc;
        }

        public Ing getIng() {
            return ing;
        }

        public List<Nutrient> getNutrients() {
            return nutrients;
        }
    }

    public static class Desc {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Ing {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }

    public static class Nutrient {
        private String name;
        private String unit;
        /**
         * Kept as text rather than a number, so whatever form the report uses is shown unchanged
         * next to unit.
         */
        private String value;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }
    }
}
