/* Part of the merchant server replacement (a stand-in): the services it answers, by transType. */
package stubserver.merchant;

final class Services {
    private Services() {
    }

    static void register(MerchantServer server) {
        AccountServices.register(server);
        PayServices.register(server);
        TransServices.register(server);
        StatServices.register(server);
        MessageServices.register(server);
        DeviceServices.register(server);
    }
}
