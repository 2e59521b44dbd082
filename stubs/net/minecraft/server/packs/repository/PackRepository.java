// Stand-in for Minecraft's PackRepository: packs found by its sources, and the selected ids.
package net.minecraft.server.packs.repository;

import java.util.*;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final Map<String, Pack> available = new LinkedHashMap<>();
    private final List<String> selected = new ArrayList<>();
    public PackRepository(RepositorySource... sources) { this.sources.addAll(List.of(sources)); }

    public void reload() {
        available.clear();
        sources.forEach(s -> s.loadPacks(p -> available.put(p.getId(), p)));
        selected.removeIf(id -> !available.containsKey(id));
    }

    public Collection<String> getAvailableIds() { return available.keySet(); }
    public Pack getPack(String id) { return available.get(id); }
    /**
     * Unknown ids are kept until the next reload; Minecraft's PackRepository drops them when
     * selecting.
     */
    public void setSelected(Collection<String> ids) { selected.clear(); selected.addAll(ids); }
    public Collection<String> getSelectedIds() { return List.copyOf(selected); }
}
