/*
 * Makes a shield controller at the built-in grid position (-1024, -1024) draw and spend energy
 * across the wearer's combined armor, and report shield capacity and recharge summed from every
 * worn modular armor piece. The four tick redirects send each energy read and write through the
 * shared armor energy helpers when the controller is built-in and runs in a stack context;
 * otherwise they use the controller's own storage. A tick guard stops the built-in controllers of
 * non-active armor pieces from ticking. In classic mode, passive drain is skipped and recharge is
 * bought at a fixed energy price per shield point. Saving writes only changed values and drops
 * components that equal zero.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.data.ShieldData;
import com.brandon3055.draconicevolution.api.modules.entities.ShieldControlEntity;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.api.modules.lib.StackModuleContext;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.init.ItemData;
import com.brandon3055.draconicevolution.items.equipment.IModularArmor;
import com.alritor.retrodraconic.event.RetroArmorEventHandler;
import com.alritor.retrodraconic.init.RetroConfig;

import java.lang.reflect.Field;
import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Routes the built-in shield controller's energy and shield data through the combined worn armor. */
@Mixin(value = ShieldControlEntity.class, remap = false)
public abstract class ShieldControlEntityMixin {

  /**
   * Grid coordinate used on both axes to tell the built-in controller apart from modules placed in
   * the grid.
   */
  private static final int RETRODRACONIC_BUILT_IN_MODULE_POS = -1024;
  /**
   * Classic recharge price: 1000 energy buys one shield point, so 5500 available energy affords
   * floor(5.5) = 5 points.
   */
  private static final double RETRODRACONIC_LEGACY_SHIELD_ENERGY_PER_POINT = 1000.0D;

  /**
   * Reflection handles are cached on the first successful lookup and reused by every controller
   * instance; they stay null until a lookup succeeds.
   */
  @Unique private static Field retrodraconic$dataField;
  @Unique private static Field retrodraconic$shieldPointsField;

  /**
   * Shadowed flag that the shield-data hook clears for the built-in controller.
   */
  @Shadow private boolean conflict;

  /**
   * First energy read in tick: in classic mode, a built-in controller reports the combined armor
   * energy but never below 1, so even an empty pool reads as 1; other cases use the normal
   * combined-or-own read.
   */
  @Redirect(
      method = "tick",
      at =
          @At(
              value = "INVOKE",
              target = "Lcom/brandon3055/brandonscore/api/power/IOPStorage;getOPStored()J",
              ordinal = 0))
  private long retrodraconic$getGlobalPassiveEnergy(IOPStorage storage, ModuleContext context) {
    LivingEntity entity = retrodraconic$getEntityForGlobalEnergy(context);
    if (entity != null && RetroConfig.usesClassic12Mechanics()) {
      return Math.max(1L, RetroArmorEventHandler.getTotalRetroArmorEnergy(entity, storage));
    }

    return retrodraconic$getGlobalEnergy(storage, context);
  }

  /**
   * Second energy read in tick always uses the combined-or-own read, with no classic minimum of 1.
   */
  @Redirect(
      method = "tick",
      at =
          @At(
              value = "INVOKE",
              target = "Lcom/brandon3055/brandonscore/api/power/IOPStorage;getOPStored()J",
              ordinal = 1))
  private long retrodraconic$getGlobalRechargeEnergy(IOPStorage storage, ModuleContext context) {
    return retrodraconic$getGlobalEnergy(storage, context);
  }

  /**
   * First energy write in tick: a classic built-in controller pays nothing here and reports 0
   * changed; all other cases go through the combined-or-own write.
   */
  @Redirect(
      method = "tick",
      at =
          @At(
              value = "INVOKE",
              target = "Lcom/brandon3055/brandonscore/api/power/IOPStorage;modifyEnergyStored(J)J",
              ordinal = 0))
  private long retrodraconic$modifyGlobalPassiveEnergy(
      IOPStorage storage, long amount, ModuleContext context) {
    LivingEntity entity = retrodraconic$getEntityForGlobalEnergy(context);
    return entity != null && RetroConfig.usesClassic12Mechanics() ? 0L : retrodraconic$modifyGlobalEnergy(storage, amount, context);
  }

  /**
   * Second energy write in tick: only a classic built-in drain (a negative amount) is replaced by
   * the per-point recharge purchase. Positive amounts and non-classic cases use the normal write.
   */
  @Redirect(
      method = "tick",
      at =
          @At(
              value = "INVOKE",
              target = "Lcom/brandon3055/brandonscore/api/power/IOPStorage;modifyEnergyStored(J)J",
              ordinal = 1))
  private long retrodraconic$modifyGlobalRechargeEnergy(
      IOPStorage storage, long amount, ModuleContext context) {
    LivingEntity entity = retrodraconic$getEntityForGlobalEnergy(context);
    if (entity != null && RetroConfig.usesClassic12Mechanics() && amount < 0L) {
      return retrodraconic$modifyClassicShieldRecharge(entity, storage);
    }

    return retrodraconic$modifyGlobalEnergy(storage, amount, context);
  }

  /**
   * Buys shield points with armor energy and returns a figure scaled to the regular per-point
   * cost, ignoring the amount tick asked for. Example: capacity 120, 50 points stored and 5500
   * energy give missing 70, a per-call cap of 120/60 = 2 and a budget of 5, so 2 points cost 2000.
   * If all 2000 is paid, the result is round(2 × max(recharge × energyShieldChg,
   * energyShieldChg)).
   */
  @Unique
  private long retrodraconic$modifyClassicShieldRecharge(LivingEntity entity, IOPStorage storage) {
    long available = RetroArmorEventHandler.getTotalRetroArmorEnergy(entity, storage);
    if (available <= 0L) {
      return 0L;
    }

    ShieldControlEntity controller = (ShieldControlEntity) (Object) this;
    ShieldData shieldData = retrodraconic$getGlobalShieldData(entity);
    int capacity = shieldData.shieldCapacity();
    // Zero capacity, or no recharge from the worn shield boosts, leaves nothing to buy.
    if (capacity <= 0 || shieldData.shieldRecharge() <= 0) {
      return 0L;
    }

    double shieldPoints = retrodraconic$getRawShieldPoints(controller);
    double missing = capacity - shieldPoints;
    if (missing <= 0D) {
      return 0L;
    }

    double pointBudget = Math.floor(available / RETRODRACONIC_LEGACY_SHIELD_ENERGY_PER_POINT);
    // At most one sixtieth of capacity per call, and never more than is missing or affordable.
    double pointsToAdd = Math.min(Math.min(missing, capacity / 60.0D), pointBudget);
    if (pointsToAdd <= 0D) {
      return 0L;
    }

    // The cost is at least 1 and never more than the pool holds.
    long realCost =
        Math.min(
            available,
            Math.max(1L, (long) (pointsToAdd * RETRODRACONIC_LEGACY_SHIELD_ENERGY_PER_POINT)));
    long paid = RetroArmorEventHandler.modifyRetroArmorEnergy(entity, storage, -realCost);
    if (paid <= 0L) {
      return 0L;
    }

    // Points are recomputed from what was actually paid, so a partial payment shrinks the returned
    // figure.
    double actualPoints = paid / RETRODRACONIC_LEGACY_SHIELD_ENERGY_PER_POINT;
    // The floor of one energyShieldChg keeps the per-point cost from dropping below it when
    // recharge is under 1.
    double vanillaCostPerPoint =
        Math.max(shieldData.shieldRecharge() * EquipCfg.energyShieldChg, EquipCfg.energyShieldChg);
    return Math.max(1L, Math.round(actualPoints * vanillaCostPerPoint));
  }

  /**
   * For a built-in controller with an entity, cancels tick unless the context's stack equals the
   * entity's active modular armor by item and components, so only that piece's built-in controller
   * ticks. requireNonNull throws if either stack is null.
   */
  @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
  private void retrodraconic$tickOnlyActiveBuiltInController(
      ModuleContext context, CallbackInfo ci) {
    if (!retrodraconic$isBuiltInController()
        || !(context instanceof StackModuleContext stackContext)) {
      return;
    }

    LivingEntity entity = stackContext.getEntity();
    if (entity == null) {
      return;
    }

    ItemStack activeArmor = IModularArmor.getArmor(entity);
    if (!ItemStack.isSameItemSameComponents(
        Objects.requireNonNull(activeArmor), Objects.requireNonNull(stackContext.getStack()))) {
      ci.cancel();
    }
  }

  /**
   * Runs after the original getShieldData. The built-in controller never reports a conflict, and
   * its result is replaced by the armor-wide total unless both capacity and recharge sum to zero,
   * in which case the original result stands.
   */
  @Inject(method = "getShieldData", at = @At("RETURN"), cancellable = true)
  private void retrodraconic$ignoreBuiltInControllerConflict(
      LivingEntity entity, CallbackInfoReturnable<ShieldData> cir) {
    if (!retrodraconic$isBuiltInController()) {
      return;
    }

    conflict = false;

    ShieldData global = retrodraconic$getGlobalShieldData(entity);
    if (global.shieldCapacity() > 0 || global.shieldRecharge() > 0D) {
      cir.setReturnValue(global);
    }
  }

  /**
   * Replaces the whole save for the built-in controller: capacity, raw points and cooldown are
   * each written only if they differ and removed when they equal zero, then the original save is
   * cancelled. Other controllers save normally.
   */
  @Inject(method = "saveEntityToStack", at = @At("HEAD"), cancellable = true)
  private void retrodraconic$saveBuiltInControllerOnlyWhenChanged(
      ItemStack stack, ModuleContext context, CallbackInfo ci) {
    if (!retrodraconic$isBuiltInController()) {
      return;
    }

    ShieldControlEntity controller = (ShieldControlEntity) (Object) this;
    retrodraconic$setIfChanged(
        stack, Objects.requireNonNull(ItemData.SHIELD_MODULE_CAP.get()), controller.getShieldCapacity(), 0);
    retrodraconic$setIfChanged(
        stack,
        Objects.requireNonNull(ItemData.SHIELD_MODULE_POINTS.get()),
        retrodraconic$getRawShieldPoints(controller),
        0D);
    retrodraconic$setIfChanged(
        stack,
        Objects.requireNonNull(ItemData.SHIELD_MODULE_COOLDWN.get()),
        controller.getShieldCoolDown(),
        0);
    ci.cancel();
  }

  /**
   * Reads combined armor energy for a built-in controller in a stack context, and the controller's
   * own storage otherwise; a null entity from the context also falls back to the controller's own
   * storage.
   */
  @Unique
  private long retrodraconic$getGlobalEnergy(IOPStorage storage, ModuleContext context) {
    LivingEntity entity = retrodraconic$getEntityForGlobalEnergy(context);
    return entity == null ? storage.getOPStored() : RetroArmorEventHandler.getTotalRetroArmorEnergy(entity, storage);
  }

  /**
   * Write counterpart of the read above, with the same choice between combined armor energy and
   * the controller's own storage.
   */
  @Unique
  private long retrodraconic$modifyGlobalEnergy(IOPStorage storage, long amount, ModuleContext context) {
    LivingEntity entity = retrodraconic$getEntityForGlobalEnergy(context);
    return entity == null
        ? storage.modifyEnergyStored(amount)
        : RetroArmorEventHandler.modifyRetroArmorEnergy(entity, storage, amount);
  }

  /**
   * Returns null for grid-placed controllers or non-stack contexts. The context's entity may
   * itself be null, which callers treat the same way.
   */
  @Unique
  private LivingEntity retrodraconic$getEntityForGlobalEnergy(ModuleContext context) {
    if (!retrodraconic$isBuiltInController() || !(context instanceof StackModuleContext stackContext)) {
      return null;
    }

    return stackContext.getEntity();
  }

  /**
   * Sums SHIELD_BOOST capacity and recharge over chest, legs, head and feet. Slots without modular
   * armor or without a module host add nothing, and each host is closed after reading. A null
   * entity yields zero for both.
   */
  @Unique
  private static ShieldData retrodraconic$getGlobalShieldData(LivingEntity entity) {
    if (entity == null) {
      return new ShieldData(0, 0D);
    }

    int capacity = 0;
    double recharge = 0D;

    for (EquipmentSlot slot :
        new EquipmentSlot[] {
          EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET
        }) {
      ItemStack stack = entity.getItemBySlot(slot);
      if (!(stack.getItem() instanceof IModularArmor)) {
        continue;
      }

      try (ModuleHost host = DECapabilities.getHost(stack)) {
        if (host == null) {
          continue;
        }
        ShieldData data =
            host.getModuleData(ModuleTypes.SHIELD_BOOST, new ShieldData(0, 0D));
        capacity += data.shieldCapacity();
        recharge += data.shieldRecharge();
      }
    }

    return new ShieldData(capacity, recharge);
  }

  /**
   * True only when both grid coordinates equal the built-in marker.
   */
  private boolean retrodraconic$isBuiltInController() {
    ModuleEntity<?> moduleEntity = (ModuleEntity<?>) (Object) this;
    return moduleEntity.getGridX() == RETRODRACONIC_BUILT_IN_MODULE_POS
        && moduleEntity.getGridY() == RETRODRACONIC_BUILT_IN_MODULE_POS;
  }

  /**
   * Reads the shieldPoints field from the controller's data object; if the object or field can't
   * be reached, it uses getShieldPoints() instead. The cached field is taken from the first data
   * object's class and reused for later ones.
   */
  @Unique
  private static double retrodraconic$getRawShieldPoints(ShieldControlEntity controller) {
    Object data = retrodraconic$getShieldSaveData(controller);
    if (data == null) {
      return controller.getShieldPoints();
    }

    try {
      Field field = retrodraconic$shieldPointsField;
      if (field == null) {
        field = data.getClass().getDeclaredField("shieldPoints");
        field.setAccessible(true);
        retrodraconic$shieldPointsField = field;
      }
      return field.getDouble(data);
    } catch (ReflectiveOperationException ignored) {
      return controller.getShieldPoints();
    }
  }

  /**
   * Returns the controller's private data field through a cached handle, or null if the lookup or
   * access fails.
   */
  @Unique
  private static Object retrodraconic$getShieldSaveData(ShieldControlEntity controller) {
    try {
      Field field = retrodraconic$dataField;
      if (field == null) {
        field = ShieldControlEntity.class.getDeclaredField("data");
        field.setAccessible(true);
        retrodraconic$dataField = field;
      }
      return field.get(controller);
    } catch (ReflectiveOperationException ignored) {
      return null;
    }
  }

  /**
   * Leaves the stack untouched when the stored value already matches. A value equal to the default
   * is stored as the absence of the component rather than written, so a stack with no component
   * and a zero value stays unchanged.
   */
  @Unique
  private static <T> void retrodraconic$setIfChanged(
      @Nonnull ItemStack stack,
      @Nonnull DataComponentType<T> component,
      T value,
      T defaultValue) {
    DataComponentType<T> safeComponent = Objects.requireNonNull(component);
    T oldValue = stack.get(safeComponent);
    if (Objects.equals(oldValue, value)) {
      return;
    }

    if (Objects.equals(value, defaultValue)) {
      if (oldValue != null) {
        stack.remove(safeComponent);
      }
      return;
    }

    stack.set(safeComponent, value);
  }
}
