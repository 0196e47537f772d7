/*
 * Keeps a server-side, in-memory record of where each titan body part last was, grouped by chunk,
 * and writes that state back onto the live hitboxes when chunks load. saveTitanPartData snapshots
 * a part into a TitanPartData and files it under the key of the chunk its coordinates fall in,
 * while partToChunkKey keeps the reverse index so a part that moved is dropped from its previous
 * chunk's map. On chunk unload the chunk's records are also copied into orphanedParts. On chunk
 * load, that chunk's records are applied to the parent titan's matching hitboxes, and then the
 * orphans are retried. All maps and counters are static shared state, and cleanup has to be called
 * from outside to age records out.
 */
package net.renvizo.thetitans.entity;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.titan.EntityTitan;

/**
 * 泰坦部位分块管理系统
 * 在分块加载/卸载时自动保存和恢复部位位置与状态
 */
public class TitanPartChunkManager {
    
    // 分块数据映射: "chunkX,chunkZ" -> partId -> PartData
    private static final Map<String, Map<UUID, TitanPartData>> chunkPartData = new ConcurrentHashMap<>();
    
    // 部位映射: partId -> chunkString
    private static final Map<UUID, String> partToChunkKey = new ConcurrentHashMap<>();
    
    // 孤儿部位映射: partId -> PartData (部位所在分块卸载时保存)
    private static final Map<UUID, TitanPartData> orphanedParts = new ConcurrentHashMap<>();
    
    // 追踪的泰坦实体
    private static final Map<UUID, EntityTitan> trackedTitans = new ConcurrentHashMap<>();
    
    // 统计信息
    private static long totalSaves = 0;
    /**
     * Plain static counters that are only incremented in this class, never reset, and read only by
     * getStatistics.
     */
    private static long totalRestores = 0;
    /**
     * Counts new keys in orphanedParts: a part already orphaned that is put again by a later
     * unload adds nothing, because the increment needs put to return null.
     */
    private static long orphanedCount = 0;
    /**
     * Counts orphans matched to a live hitbox in processOrphanedParts, kept apart from
     * totalRestores, which counts per-chunk restores.
     */
    private static long reconnectedCount = 0;
    
    /**
     * 部位数据结构
     */
    public static class TitanPartData {
        /**
         * Key of the record inside its chunk map; loadFromNBT leaves it untouched, and
         * onChunkUnload derives a key from parentId and partName when it is null.
         */
        public UUID partId;
        /**
         * Stays null when the part's field_70259_a is not an EntityTitan; findTitanById then
         * returns null, so such a record is never applied.
         */
        public UUID parentId;
        /**
         * The only thing used to pick the hitbox on restore: the first hitbox of the titan with an
         * equal name wins.
         */
        public String partName;
        public double[] position = new double[3]; // x, y, z
        public float[] rotation = new float[2]; // yaw, pitch
        public float[] boundingBox = new float[4]; // width, height, xOffset, yOffset
        public boolean canDamage;
        public boolean canCrush;
        /**
         * Chunk coordinates from floor(coordinate / 16): x = -0.5 gives floor(-0.03125) = -1, so
         * negative positions land in chunk -1, not chunk 0 as truncation would give.
         */
        public int chunkX, chunkZ;
        /**
         * Wall-clock millis of the snapshot; both the 5-minute orphan expiry and the 10-minute
         * chunk-record expiry measure from it, so a part that is not saved again ages out even
         * while loaded.
         */
        public long lastUpdate;
        /**
         * The constructor does not set the three animation fields, so they keep these defaults
         * unless loadFromNBT or outside code sets them.
         */
        public int animationId = 0;
        public int animationTick = 0;
        public boolean isAnimating = false;
        /**
         * Starts as an empty compound, which saveToNBT leaves out.
         */
        public NBTTagCompound customData = new NBTTagCompound();
        
        /**
         * Empty record meant to be filled by loadFromNBT.
         */
        public TitanPartData() {}
        
        /**
         * Snapshots the part's coordinates, rotation, size, offsets and flags, and stamps the
         * current time.
         */
        public TitanPartData(EntityMultiPart part) {
            this.partId = part.getPartId();
            if (part.field_70259_a instanceof EntityTitan) {
                EntityTitan titan = (EntityTitan) part.field_70259_a;
                this.parentId = titan.func_110124_au();
            }
            this.partName = part.field_146032_b;
            this.position[0] = part.field_70165_t;
            this.position[1] = part.field_70163_u;
            this.position[2] = part.field_70161_v;
            this.rotation[0] = part.field_70177_z;
            this.rotation[1] = part.field_70125_A;
            this.boundingBox[0] = part.field_70130_N;
            this.boundingBox[1] = part.field_70131_O;
            this.boundingBox[2] = part.xOffset;
            this.boundingBox[3] = part.yOffset;
            this.canDamage = part.canDamage;
            this.canCrush = part.canCrush;
            // Same chunk formula as saveTitanPartData, so the stored chunkX/chunkZ agree with the
            // map key the record is filed under.
            this.chunkX = (int) Math.floor(part.field_70165_t / 16.0);
            this.chunkZ = (int) Math.floor(part.field_70161_v / 16.0);
            this.lastUpdate = System.currentTimeMillis();
        }
        
        /**
         * Writes the snapshot back: func_70012_b receives the three position values and both
         * rotation values, then width, height, canDamage and the cached animation id and tick are
         * set. Any exception is logged and swallowed, so a bad part does not stop the restore
         * loops.
         */
        public void applyToPart(EntityMultiPart part) {
            try {
                // 应用位置和旋转
                part.func_70012_b(
                    this.position[0], this.position[1], this.position[2],
                    this.rotation[0], this.rotation[1]
                );
                
                // 应用边界盒
                part.field_70130_N = this.boundingBox[0];
                part.field_70131_O = this.boundingBox[1];
                
                // 应用状态
                part.canDamage = this.canDamage;
                
                // 应用缓存的动画数据
                if (part instanceof EntityMultiPart) {
                    EntityMultiPart multiPart = part;
                    multiPart.setCachedAnimId(this.animationId);
                    multiPart.setCachedAnimTick(this.animationTick);
                }
            } catch (Exception e) {
                System.err.println("[TitanPartChunkManager] 应用部位数据失败: " + e.getMessage());
            }
        }
        
        /**
         * Writes every field under a fixed key; parentId is stored as its string form and only
         * when set, and partId is not among the keys written.
         */
        public void saveToNBT(NBTTagCompound nbt) {
            if (this.parentId != null) nbt.func_74778_a("parentId", this.parentId.toString());
            nbt.func_74778_a("partName", this.partName);
            nbt.func_74780_a("posX", this.position[0]);
            nbt.func_74780_a("posY", this.position[1]);
            nbt.func_74780_a("posZ", this.position[2]);
            nbt.func_74776_a("rotationYaw", this.rotation[0]);
            nbt.func_74776_a("rotationPitch", this.rotation[1]);
            nbt.func_74776_a("width", this.boundingBox[0]);
            nbt.func_74776_a("height", this.boundingBox[1]);
            nbt.func_74776_a("xOffset", this.boundingBox[2]);
            nbt.func_74776_a("yOffset", this.boundingBox[3]);
            nbt.func_74757_a("canDamage", this.canDamage);
            nbt.func_74757_a("canCrush", this.canCrush);
            nbt.func_74768_a("chunkX", this.chunkX);
            nbt.func_74768_a("chunkZ", this.chunkZ);
            nbt.func_74772_a("lastUpdate", this.lastUpdate);
            nbt.func_74768_a("animationId", this.animationId);
            nbt.func_74768_a("animationTick", this.animationTick);
            nbt.func_74757_a("isAnimating", this.isAnimating);
            
            // The nested customData tag is skipped when func_186856_d reports zero.
            if (this.customData.func_186856_d() > 0) {
                nbt.func_74782_a("customData", this.customData);
            }
        }
        
        /**
         * Reads the same keys saveToNBT writes. UUID.fromString throws on a malformed parentId,
         * and that exception is not caught here.
         */
        public void loadFromNBT(NBTTagCompound nbt) {
            if (nbt.func_74764_b("parentId")) {
                this.parentId = UUID.fromString(nbt.func_74779_i("parentId"));
            }
            this.partName = nbt.func_74779_i("partName");
            this.position[0] = nbt.func_74769_h("posX");
            this.position[1] = nbt.func_74769_h("posY");
            this.position[2] = nbt.func_74769_h("posZ");
            this.rotation[0] = nbt.func_74760_g("rotationYaw");
            this.rotation[1] = nbt.func_74760_g("rotationPitch");
            this.boundingBox[0] = nbt.func_74760_g("width");
            this.boundingBox[1] = nbt.func_74760_g("height");
            this.boundingBox[2] = nbt.func_74760_g("xOffset");
            this.boundingBox[3] = nbt.func_74760_g("yOffset");
            this.canDamage = nbt.func_74767_n("canDamage");
            this.canCrush = nbt.func_74767_n("canCrush");
            this.chunkX = nbt.func_74762_e("chunkX");
            this.chunkZ = nbt.func_74762_e("chunkZ");
            this.lastUpdate = nbt.func_74763_f("lastUpdate");
            this.animationId = nbt.func_74762_e("animationId");
            this.animationTick = nbt.func_74762_e("animationTick");
            this.isAnimating = nbt.func_74767_n("isAnimating");
            
            // When the tag is absent the existing compound is kept, so a new record keeps its
            // empty one.
            if (nbt.func_74764_b("customData")) {
                this.customData = nbt.func_74775_l("customData");
            }
        }
    }
    
    /**
     * 保存泰坦部位数据到对应分块
     */
    public static void saveTitanPartData(EntityMultiPart part) {
        // The whole body is wrapped so failures are logged, not thrown; a null part is ignored.
        try {
            if (part == null) {
                return;
            }
            
            // 计算部位当前所在的分块
            int partChunkX = (int) Math.floor(part.field_70165_t / 16.0);
            int partChunkZ = (int) Math.floor(part.field_70161_v / 16.0);
            String chunkKey = getChunkKey(partChunkX, partChunkZ);
            
            UUID partId = part.getPartId();
            TitanPartData data = new TitanPartData(part);
            
            // 更新部位映射
            String oldKey = partToChunkKey.put(partId, chunkKey);
            
            // 如果部位从旧分块移动到新分块，先从旧分块清理
            if (oldKey != null && !oldKey.equals(chunkKey)) {
                // Moving from "1,0" to "2,0" removes the record from "1,0" and drops that map once
                // empty, so the active-chunk count in getStatistics only counts chunks that still
                // hold records.
                Map<UUID, TitanPartData> oldMap = chunkPartData.get(oldKey);
                if (oldMap != null) {
                    oldMap.remove(partId);
                    if (oldMap.isEmpty()) {
                        chunkPartData.remove(oldKey);
                    }
                }
            }
            
            // Saving the same partId again replaces the older snapshot, so each part has at most
            // one record per chunk map.
            chunkPartData.computeIfAbsent(chunkKey, k -> new ConcurrentHashMap<>())
                         .put(partId, data);
            
            // 从孤立部位中移除（如果存在）
            orphanedParts.remove(partId);
            
            totalSaves++;
            if (TheTitans.debug_mode) {
                System.out.println("[TitanPartChunkManager] 保存部位数据: " + part.func_70005_c_() + 
                                 " 到分块 " + chunkKey);
            }
            
        } catch (Exception e) {
            System.err.println("[TitanPartChunkManager] 保存部位数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 分块加载事件 - 恢复泰坦部位位置
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        try {
            // Returns at once when the world's field_72995_K flag is set, so none of the maps are
            // touched for such worlds.
            if (event.getWorld().field_72995_K) return;
            
            Chunk chunk = event.getChunk();
            // Uses the chunk's field_76635_g and field_76647_h in the same x,z order that
            // saveTitanPartData uses.
            String chunkKey = getChunkKey(chunk.field_76635_g, chunk.field_76647_h);
            
            Map<UUID, TitanPartData> partsInChunk = chunkPartData.get(chunkKey);
            // Orphans are retried only when the loaded chunk holds at least one record.
            if (partsInChunk == null || partsInChunk.isEmpty()) {
                return;
            }
            
            // 恢复该分块内的所有泰坦部位
            restorePartsInChunk(chunk);
            
            // 处理孤立部位
            processOrphanedParts(event.getWorld());
            
        } catch (Exception e) {
            System.err.println("[TitanPartChunkManager] 处理分块加载失败: " + e.getMessage());
        }
    }
    
    /**
     * 分块卸载事件 - 标记相关部位为孤立状态
     */
    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        try {
            // Same world guard as onChunkLoad.
            if (event.getWorld().field_72995_K) return;
            
            Chunk chunk = event.getChunk();
            String chunkKey = getChunkKey(chunk.field_76635_g, chunk.field_76647_h);
            
            // Records stay in chunkPartData on unload, so they are applied again when the chunk
            // reloads.
            Map<UUID, TitanPartData> partsInChunk = chunkPartData.get(chunkKey);
            if (partsInChunk != null) {
                // 将该分块内的部位标记为孤立状态
                for (TitanPartData partData : partsInChunk.values()) {
                    if (partData == null) continue;
                    UUID pid = partData.partId;
                    if (pid == null) {
                        // 没有部位ID时由父泰坦ID和部位名生成稳定的键
                        String basis = String.valueOf(partData.parentId) + ":" + partData.partName;
                        pid = UUID.nameUUIDFromBytes(basis.getBytes(StandardCharsets.UTF_8));
                    }
                    // The same record object now sits in both maps; orphanedParts holds
                    // references, not copies.
                    if (orphanedParts.put(pid, partData) == null) {
                        orphanedCount++;
                    }
                }
            }
            
        } catch (Exception e) {
            System.err.println("[TitanPartChunkManager] 处理分块卸载失败: " + e.getMessage());
        }
    }
    
    /**
     * 恢复指定分块内的泰坦部位
     */
    private static void restorePartsInChunk(Chunk chunk) {
        // For each record, looks up the titan in the chunk's func_177412_p world, applies the
        // snapshot to the first hitbox with that name and clears its orphan flag. Errors are
        // caught per record, and records are not removed from orphanedParts here.
        String chunkKey = getChunkKey(chunk.field_76635_g, chunk.field_76647_h);
        Map<UUID, TitanPartData> partsInChunk = chunkPartData.get(chunkKey);
        
        if (partsInChunk == null) return;
        
        for (TitanPartData partData : partsInChunk.values()) {
            try {
                // 尝试找到对应的泰坦
                EntityTitan titan = findTitanById(partData.parentId, chunk.func_177412_p());
                if (titan != null && titan.hitboxes != null) {
                    // 找到对应的部位并恢复状态
                    for (EntityMultiPart part : titan.hitboxes) {
                        // A hitbox with a null name throws here, and only that record's catch
                        // handles it.
                        if (part != null && part.field_146032_b.equals(partData.partName)) {
                            partData.applyToPart(part);
                            part.setOrphaned(false);
                            totalRestores++;
                            break;
                        }
                    }
                }
                
            } catch (Exception e) {
                System.err.println("[TitanPartChunkManager] 恢复部位失败: " + 
                                 partData.partName + " - " + e.getMessage());
            }
        }
    }
    
    /**
     * 处理孤立部位的重新连接
     */
    private static void processOrphanedParts(World world) {
        // The iterator over a ConcurrentHashMap view supports remove and does not throw
        // ConcurrentModificationException while the map changes.
        Iterator<Map.Entry<UUID, TitanPartData>> iterator = orphanedParts.entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<UUID, TitanPartData> entry = iterator.next();
            TitanPartData partData = entry.getValue();
            
            try {
                // 检查部位是否已过期（超过5分钟）
                long orphanedDuration = System.currentTimeMillis() - partData.lastUpdate;
                // 300000 ms is 5 minutes, counted from the snapshot time and not from the unload,
                // so a part saved 4 minutes before its chunk unloaded expires 1 minute later.
                if (orphanedDuration > 300000) { // 5分钟
                    iterator.remove();
                    continue;
                }
                
                // 尝试找到对应的泰坦
                EntityTitan titan = findTitanById(partData.parentId, world);
                if (titan != null && titan.hitboxes != null) {
                    // 找到匹配的部位
                    for (EntityMultiPart part : titan.hitboxes) {
                        if (part != null && part.field_146032_b.equals(partData.partName)) {
                            partData.applyToPart(part);
                            part.setOrphaned(false);
                            // Only matched orphans are removed; unmatched ones wait for the next
                            // chunk load that holds records.
                            iterator.remove();
                            reconnectedCount++;
                            
                            if (TheTitans.debug_mode) {
                                System.out.println("[TitanPartChunkManager] 成功重连孤儿部位: " + partData.partName);
                            }
                            break;
                        }
                    }
                }
                
            } catch (Exception e) {
                System.err.println("[TitanPartChunkManager] 处理孤儿部位失败: " + 
                                 partData.partName + " - " + e.getMessage());
            }
        }
    }
    
    /**
     * 根据UUID查找泰坦实体
     */
    private static EntityTitan findTitanById(UUID titanId, World world) {
        // A null id returns null before any lookup.
        if (titanId == null) return null;
        
        // 先从缓存查找
        EntityTitan cached = trackedTitans.get(titanId);
        // The cached entity is used only while its field_70128_L flag is false; otherwise a world
        // scan runs, and its result replaces the stale cache entry.
        if (cached != null && !cached.field_70128_L) {
            return cached;
        }
        
        // 从世界中搜索
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityTitan && entity.func_110124_au().equals(titanId)) {
                EntityTitan titan = (EntityTitan) entity;
                trackedTitans.put(titanId, titan);
                return titan;
            }
        }
        
        return null;
    }
    
    /**
     * 追踪泰坦实体（用于快速查找）
     */
    public static void markTitanForChunkTracking(EntityTitan titan) {
        // Ignores null and keys by func_110124_au, replacing any earlier entry for the same titan.
        if (titan != null) {
            trackedTitans.put(titan.func_110124_au(), titan);
        }
    }
    
    /**
     * 清理过期数据
     */
    public static void cleanup() {
        try {
            // One timestamp is taken so every expiry check in this pass uses the same moment.
            long currentTime = System.currentTimeMillis();
            
            // 清理失效的泰坦追踪
            trackedTitans.entrySet().removeIf(entry -> entry.getValue().field_70128_L);
            
            // 清理过期的分块数据（超过10分钟未更新）
            for (Map<UUID, TitanPartData> chunkParts : chunkPartData.values()) {
                // 600000 ms is 10 minutes since the snapshot time.
                chunkParts.entrySet().removeIf(entry -> 
                    currentTime - entry.getValue().lastUpdate > 600000);
            }
            
            // 清理空的分块映射
            chunkPartData.entrySet().removeIf(entry -> entry.getValue().isEmpty());
            
            // 清理过期的孤儿部位
            orphanedParts.entrySet().removeIf(entry -> 
                currentTime - entry.getValue().lastUpdate > 300000);
            
        } catch (Exception e) {
            System.err.println("[TitanPartChunkManager] 清理数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取统计信息
     */
    public static String getStatistics() {
        // The last two values are the current sizes of trackedTitans and chunkPartData; the rest
        // are the running counters.
        return String.format(
            "🔧 分块管理统计: 保存=%d, 恢复=%d, 孤儿=%d, 重连=%d, 追踪泰坦=%d, 活跃分块=%d",
            totalSaves, totalRestores, orphanedCount, reconnectedCount, 
            trackedTitans.size(), chunkPartData.size()
        );
    }
    
    /**
     * 创建分块键
     */
    private static String getChunkKey(int chunkX, int chunkZ) {
        // (-3, 7) gives "-3,7"; the comma keeps (1, 23) and (12, 3) distinct.
        return chunkX + "," + chunkZ;
    }
}
