/*
 * Looks up a scanned barcode through a remote food search service in two Volley requests and
 * reports the result to the view. searchProduct shows progress and queries by barcode. The first
 * hit's ndbno feeds getFoodReport, whose JSON is parsed with Gson. A found report is turned into
 * readable text on a background AsyncTask, whose onPostExecute removes the wait and calls
 * onSuccess. Every onFailure call is preceded by removeWait, so the progress indicator is
 * dismissed.
 */
package com.welvevex.product_identify;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.product_identify.model.FoodInfoResponse;
import com.welvevex.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanPresenterImp implements IScanPresenter {
    private final IScanView view;

    public ScanPresenterImp(IScanView view) {
        this.view = view;
    }

    @Override
    public void searchProduct(String barcode) {
        view.showWait();
        // The barcode is URI-encoded before it replaces the BARCODE placeholder, so spaces or
        // symbols cannot break the query string.
        String url = "https://api.nal.usda.gov/ndb/search/?format=json&q=BARCODE&sort=n&max=25&offset=0&api_key=YOUR_API_KEY"
                .replace("BARCODE", Uri.encode(barcode));

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        if (response != null) {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "list" object with an "item" array counts as a match.
                            if (jsonObject.has("list")) {
                                if (jsonObject.getJSONObject("list").has("item")) {
                                    JSONArray jsonArray = jsonObject.getJSONObject("list").getJSONArray("item");
                                    // Only the first search hit is used; an empty array throws and
                                    // is caught below as a failure.
                                    String ndbno = jsonArray.getJSONObject(0).getString("ndbno");
                                    getFoodReport(ndbno);
                                } else {
                                    view.removeWait();
                                    view.onFailure("Product not found.");
                                }
                            } else {
                                view.removeWait();
                                view.onFailure("Product not found.");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.removeWait();
                        view.onFailure("Product not found.");
                    }
                }, error -> {
            // Network and HTTP errors pass Volley's error text straight to the view.
            view.removeWait();
            view.onFailure(error.toString());
        });
        // Caching is off, so every scan queries the service afresh.
        stringRequest.setShouldCache(false);
        // Volley delivers both callbacks on the main thread, so the view is touched directly
        // inside them.
        Utils.mVolleyQueue.add(stringRequest);
    }

    public void getFoodReport(String ndbno) {
        String url = "https://api.nal.usda.gov/ndb/V2/reports?ndbno=VALUE&type=f&format=json&api_key=YOUR_API_KEY"
                .replace("VALUE", ndbno);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (response != null) {
                        Log.e("tag", response);
                        Gson gson = new Gson();
                        FoodInfoResponse foodInfoResponse = gson.fromJson(response, FoodInfoResponse.class);
                        // A notfound count of zero is taken to mean the report is present; any
                        // other count is reported as a failure.
                        if (foodInfoResponse.getNotfound() == 0) {
                            // The text is built off the main thread, and the wait indicator stays
                            // up until onPostExecute.
                            new ConvertFoodObjectToString(foodInfoResponse).execute();
                        } else {
                            view.removeWait();
                            view.onFailure("Nutrients list not fetched.");
                        }
                    }
                }, error -> {
            view.removeWait();
            view.onFailure(error.toString());
        });
        stringRequest.setShouldCache(false);
        Utils.mVolleyQueue.add(stringRequest);
    }


    /**
     * Inner class, so onPostExecute can reach the presenter's view.
     */
    class ConvertFoodObjectToString extends AsyncTask<Void, Void, String> {

        FoodInfoResponse foodInfoResponse;

        public ConvertFoodObjectToString(FoodInfoResponse foodInfoResponse) {
            this.foodInfoResponse = foodInfoResponse;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String productDesc = "";
            // Only the first food in the report is used.
            FoodInfoResponse.Food food = foodInfoResponse.getFoods().get(0).getFood();
            productDesc += "Product Name:\n" + food.getDesc().getName() + "\n\n";
            productDesc += "ingredients :\n" + food.getIng().getDesc() + "\n\n";
            // For example, a food named Milk with one nutrient Protein 3.4 g yields "Product
            // Name:\nMilk\n\ningredients :\n...\n\nNutrient (Value per 100g):\n\nProtein - 3.4
            // g\n".
            productDesc += "Nutrient (Value per 100g):\n" + "\n";
            for (int i = 0; i < food.getNutrients().size(); i++) {
                productDesc += food.getNutrients().get(i).getName() + " - " +
                        food.getNutrients().get(i).getValue() + " " +
                        food.getNutrients().get(i).getUnit() + "\n";
            }
            return productDesc;
        }

        @Override
        protected void onPostExecute(String description) {
            super.onPostExecute(description);
            view.removeWait();
            view.onSuccess(description);
        }
    }


}
