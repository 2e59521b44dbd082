// Stand-in for FML's ParallelDispatchEvent (net.neoforged.fml.event.lifecycle): setup events whose enqueued work runs
// after the listeners, when the host calls runWork().
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    protected ParallelDispatchEvent(ModContainer container) {
    }

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // A throwing task leaves its future incomplete and stops runWork; NeoForge completes it
        // exceptionally.
        work.add(() -> {
            runnable.run();
            done.complete(null);
        });
        return done;
    }

    public void runWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
