// Stand-in for CCL's OBJParser: reads v/vt/vn/f of assets/<ns>/<path>; one CCModel per o/g group; faces fanned to triangles, V flipped.
package codechicken.lib.render.model;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import codechicken.lib.vec.uv.UV;
import net.minecraft.resources.ResourceLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OBJParser {
    private final ResourceLocation location;

    public OBJParser(ResourceLocation location) { this.location = location; }

    public OBJParser ignoreMtl() { return this; }

    public Map<String, CCModel> parse() {
        Map<String, List<Vertex5>> verts = new LinkedHashMap<>();
        Map<String, List<Vector3>> norms = new LinkedHashMap<>();
        List<Vector3> pos = new ArrayList<>(), nrm = new ArrayList<>();
        List<UV> uvs = new ArrayList<>();
        String group = "default", res = "assets/" + location.getNamespace() + "/" + location.getPath();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(res);
        if (in != null) try (BufferedReader r = new BufferedReader(new InputStreamReader(in))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] p = line.trim().split("\\s+");
                switch (p[0]) {
                    case "v" -> pos.add(new Vector3(d(p, 1), d(p, 2), d(p, 3)));
                    case "vt" -> uvs.add(new UV(d(p, 1), 1 - d(p, 2)));
                    case "vn" -> nrm.add(new Vector3(d(p, 1), d(p, 2), d(p, 3)));
                    case "o", "g" -> group = line.trim().substring(1).trim();
                    case "f" -> {
                        List<Vertex5> gv = verts.computeIfAbsent(group, k -> new ArrayList<>());
                        List<Vector3> gn = norms.computeIfAbsent(group, k -> new ArrayList<>());
                        for (int k = 2; k + 1 < p.length; k++) {
                            for (String c : new String[]{p[1], p[k], p[k + 1]}) {
                                String[] i = (c + "/ / ").split("/");
                                gv.add(new Vertex5(pos.get(index(i[0], pos.size())).copy(), i[1].isBlank() ? new UV() : uvs.get(index(i[1], uvs.size())).copy()));
                                gn.add(i[2].isBlank() ? new Vector3() : nrm.get(index(i[2], nrm.size())).copy());
                            }
                        }
                    }
                    default -> {}
                }
            }
        } catch (IOException e) {
            verts.clear();
        }
        Map<String, CCModel> out = new LinkedHashMap<>();
        verts.forEach((k, v) -> out.put(k, new CCModel(v.toArray(new Vertex5[0]), norms.get(k).toArray(new Vector3[0]))));
        return out;
    }

    private static double d(String[] p, int i) { return i < p.length ? Double.parseDouble(p[i]) : 0; }

    private static int index(String s, int size) { int i = Integer.parseInt(s.trim()); return i < 0 ? size + i : i - 1; }
}
