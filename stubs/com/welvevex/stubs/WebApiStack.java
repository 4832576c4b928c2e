/*
 * Stand-in for the two web services the app calls, which can't be reached here (see README):
 * USDA's food database (ndb/search and ndb/V2/reports) and YouTube's video search. A run or a
 * test puts it under the app's queue in place of the network:
 *     Utils.mVolleyQueue = Volley.newRequestQueue(context, new WebApiStack(dataFolder));
 * It serves from dataFolder/foods.json (each food: ndbno, upc, name, ingredients, nutrients with
 * name, unit, value) and dataFolder/videos.json (each video: videoId, title, thumbnail), does the
 * search itself and answers in each API's JSON form. Anything else gets a 404.
 */
package com.welvevex.stubs;

import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebApiStack extends BaseHttpStack {

    private final File dataFolder;

    public WebApiStack(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException {
        try {
            URI uri = new URI(request.getUrl());
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
                    }
                }
            }
            // Each service is told apart only by host and path, and the api key that the real USDA
            // and YouTube APIs require is never read here.
            String at = uri.getHost() + uri.getPath();
            JSONObject answer;
            if (at.equals("api.nal.usda.gov/ndb/search/")) {
                answer = searchFoods(query.get("q"));
            } else if (at.equals("api.nal.usda.gov/ndb/V2/reports")) {
                answer = foodReport(query.get("ndbno"));
            } else if (at.equals("www.googleapis.com/youtube/v3/search")) {
                answer = searchVideos(query.get("q"));
            } else {
                return new HttpResponse(404, Collections.emptyList());
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            return new HttpResponse(200,
                    Collections.singletonList(new Header("Content-Type", "application/json; charset=utf-8")),
                    body.length, new ByteArrayInputStream(body));
        } catch (URISyntaxException | JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONArray read(String name) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(new File(dataFolder, name).toPath()),
                StandardCharsets.UTF_8));
    }

    private JSONObject searchFoods(String code) throws IOException, JSONException {
        JSONArray foods = read("foods.json");
        JSONArray items = new JSONArray();
        for (int i = 0; i < foods.length(); i++) {
            JSONObject food = foods.getJSONObject(i);
            if (food.getString("upc").equals(code)) {
                items.put(new JSONObject().put("ndbno", food.getString("ndbno")).put("name", food.getString("name")));
            }
        }
        if (items.length() == 0) {
            JSONObject error = new JSONObject().put("status", 400).put("parameter", "results")
                    .put("message", "Your search resulted in zero results.");
            return new JSONObject().put("errors",
                    new JSONObject().put("error", new JSONArray().put(error)));
        }
        return new JSONObject().put("list", new JSONObject().put("q", code).put("item", items));
    }

    private JSONObject foodReport(String ndbno) throws IOException, JSONException {
        JSONArray foods = read("foods.json");
        JSONObject report = new JSONObject().put("count", 1).put("api", 2.0);
        for (int i = 0; i < foods.length(); i++) {
            JSONObject food = foods.getJSONObject(i);
            if (food.getString("ndbno").equals(ndbno)) {
                JSONObject entry = new JSONObject()
                        .put("desc", new JSONObject().put("ndbno", ndbno).put("name", food.getString("name")))
                        .put("ing", new JSONObject().put("desc", food.getString("ingredients")))
                        .put("nutrients", food.getJSONArray("nutrients"));
                return report.put("foods", new JSONArray().put(new JSONObject().put("food", entry)))
                        .put("notfound", 0);
            }
        }
        return report.put("foods", new JSONArray().put(new JSONObject().put("error", "No data for ndbno " + ndbno)))
                .put("notfound", 1);
    }

    private JSONObject searchVideos(String term) throws IOException, JSONException {
        JSONArray videos = read("videos.json");
        // A video matches only if its title contains every word of the term, in any case, and
        // results keep the file's order. YouTube's search ranks by relevance and does not need
        // every word in the title.
        String[] words = term.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray items = new JSONArray();
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            String title = video.getString("title").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= title.contains(word);
            }
            if (all) {
                JSONObject thumbnails = new JSONObject().put("default",
                        new JSONObject().put("url", video.getString("thumbnail")));
                // Each item holds only an id and a snippet with the title and default thumbnail,
                // which is fewer fields than YouTube returns. No page token or maxResults limit is
                // applied.
                items.put(new JSONObject()
                        .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId")))
                        .put("snippet", new JSONObject().put("title", video.getString("title")).put("thumbnails", thumbnails)));
            }
        }
        return new JSONObject().put("items", items);
    }
}
