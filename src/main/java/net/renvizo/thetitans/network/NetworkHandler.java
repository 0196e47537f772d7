/*
 * Sets up one Forge SimpleNetworkWrapper channel named "thetitans", registers six message types on
 * it, and wraps its send methods so that a missing channel or a failed send is ignored.
 * registerPackets calls init itself when the initialized flag is still false, so init must have
 * run before anything can be registered. INSTANCE, packetId and initialized are static and shared
 * by every caller. Discriminators are handed out in the order of the registerMessage calls, so
 * both sides must run the registrations in the same order for the ids to match.
 */
package net.renvizo.thetitans.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 网络包处理器
 * 负责注册和处理所有网络包
 */
public class NetworkHandler {
    
    /**
     * Stays null until init creates the channel, and stays null after a failed init;
     * registerPackets and every send method check it first.
     */
    public static SimpleNetworkWrapper INSTANCE;
    /**
     * Next discriminator to hand out; each registration takes the current value and then
     * increments it, so the six packets get 0 through 5 in the order listed.
     */
    private static int packetId = 0;
    /**
     * Set to true on every path through init, including failure, so the body of init runs at most
     * once.
     */
    private static boolean initialized = false;
    
    /**
     * 初始化网络通道（如果未初始化）
     */
    public static void init() {
        if (!initialized) {
            try {
                if (INSTANCE == null) {
                    // A new channel is created only when none has been set yet.
                    INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("thetitans");
                    System.out.println("[NetworkHandler] 网络通道初始化完成");
                } else {
                    System.out.println("[NetworkHandler] 网络通道已存在，跳过初始化");
                }
                initialized = true;
            } catch (Exception e) {
                // An exception whose message mentions an earlier registration counts as success,
                // but INSTANCE keeps the value it had before the call, so no channel is created
                // here.
                if (e.getMessage() != null && e.getMessage().contains("already registered")) {
                    System.out.println("[NetworkHandler] 网络通道已注册，使用现有通道");
                    initialized = true;
                } else {
                    System.err.println("[NetworkHandler] 网络通道初始化失败: " + e.getMessage());
                    initialized = true; // 即使失败也要标记为已初始化，避免重复尝试
                }
            }
        }
    }
    
    /**
     * 注册所有网络包
     */
    public static void registerPackets() {
        if (!initialized) {
            init();
        }
        
        // Without a channel nothing is registered and no message is logged.
        if (INSTANCE != null) {
            // The Side argument says where the handler runs: CLIENT for server-to-client packets,
            // SERVER for client-to-server ones. If one registration throws, the later ones are
            // skipped and packetId keeps the values already used.
            try {
                // 摄像机震动
                INSTANCE.registerMessage(
                    PacketCameraShake.Handler.class, 
                    PacketCameraShake.class, 
                    packetId++,
                    Side.CLIENT
                );

                // StoneWing：服务器 -> 客户端 滑翔状态同步
                INSTANCE.registerMessage(
                    PacketStoneWingGlide.Handler.class,
                    PacketStoneWingGlide.class,
                    packetId++,
                    Side.CLIENT
                );

                // 客户端 -> 服务端：释放武器技能
                INSTANCE.registerMessage(
                    PacketWeaponAbility.Handler.class,
                    PacketWeaponAbility.class,
                    packetId++,
                    Side.SERVER
                );

                // 猪灵形态：客户端 -> 服务端 技能条切换
                INSTANCE.registerMessage(
                    PacketPiglinFormToggleBar.Handler.class,
                    PacketPiglinFormToggleBar.class,
                    packetId++,
                    Side.SERVER
                );

                // 猪灵形态：客户端疾跑状态镜像到服务端
                INSTANCE.registerMessage(
                    PacketPiglinFormSprintState.Handler.class,
                    PacketPiglinFormSprintState.class,
                    packetId++,
                    Side.SERVER
                );

                // 服务端 -> 客户端：生成地面贴花
                INSTANCE.registerMessage(
                    PacketGroundDecal.Handler.class,
                    PacketGroundDecal.class,
                    packetId++,
                    Side.CLIENT
                );
                
                System.out.println("[NetworkHandler] 网络包注册完成");
            } catch (Exception e) {
                System.err.println("[NetworkHandler] 网络包注册失败: " + e.getMessage());
            }
        }
    }
    
    /**
     * 安全地发送包到玩家
     */
    public static void sendToPlayer(IMessage message, EntityPlayerMP player) {
        // Every sender does nothing when the channel is missing and swallows any exception, so
        // callers get no sign that a message was not sent.
        if (INSTANCE != null) {
            try {
                INSTANCE.sendTo(message, player);
            } catch (Exception e) {
                // 静默失败，避免崩溃
            }
        }
    }
    
    /**
     * 安全地发送包到所有玩家
     */
    public static void sendToAll(IMessage message) {
        if (INSTANCE != null) {
            try {
                INSTANCE.sendToAll(message);
            } catch (Exception e) {
                // 静默失败，避免崩溃
            }
        }
    }
    
    /**
     * 安全地发送包到所有在范围内的玩家
     */
    public static void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint targetPoint) {
        if (INSTANCE != null) {
            try {
                INSTANCE.sendToAllAround(message, targetPoint);
            } catch (Exception e) {
                // 静默失败，避免崩溃
            }
        }
    }
    
    /**
     * 安全地从客户端发送包到服务器
     */
    public static void sendToServer(IMessage message) {
        if (INSTANCE != null) {
            try {
                INSTANCE.sendToServer(message);
            } catch (Exception e) {
                // 静默失败，避免崩溃
            }
        }
    }
}
