/*
 * Holds one booking's buyer details together with its raw tickets, categories and legal-conditions
 * nodes, as built by FuncionesTicketing.getTicketUserData. The constructor works out the ticket
 * count once, by flattening tickets through FuncionesTicketing.getTicketsNodoActual. setTickets
 * does not recount it, so the count reflects the tickets given at construction unless
 * setNum_tickets is called again.
 */
package smart.norbetia.ticketing;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

public class MyTicketsData {
        String completeName;
        String email;
        double price;
        int currency;
        int locator;

        /**
         * This is the total number of ticket objects across every category array in tickets; it is
         * 0 when tickets is null or has no arrays.
         */
        int num_tickets;

        JsonNode tickets;
        JsonNode categories;
        JsonNode categoriesLegalConditions;

        public MyTicketsData(int locator, String completeName, String email, double price, int currency, JsonNode tickets, JsonNode categories, JsonNode categoriesLegalConditions) {
            this.completeName = completeName;
            this.email = email;
            this.price = price;
            this.currency = currency;
            this.tickets = tickets;
            this.categories = categories;
            this.locator = locator;
            this.categoriesLegalConditions = categoriesLegalConditions;
            // It runs last, after tickets is assigned, because the count is derived from that
            // field.
            setNum_tickets();
        }

        public String getCompleteName() {
            return completeName;
        }

        public void setCompleteName(String completeName) {
            this.completeName = completeName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public JsonNode getTickets() {
            return tickets;
        }

        public void setTickets(JsonNode tickets) {
            this.tickets = tickets;
        }

        public JsonNode getCategories() {
            return categories;
        }

        public void setCategories(JsonNode categories) {
            this.categories = categories;
        }

        public int getLocator() {
            return locator;
        }

        public void setLocator(int locator) {
            this.locator = locator;
        }

        /**
         * Returns the count stored by the last setNum_tickets call; the value is not recomputed
         * here.
         */
        public int getNum_tickets() {
            try {
                if ((num_tickets) > 0) {
                    num_tickets = num_tickets;
                }
            } catch (Exception e) {
                num_tickets = 0;
                e.printStackTrace();
            }
            return num_tickets;
        }

        /**
         * Counts by flattening tickets with the same parser the lists use. For example,
         * {"1":[a,b],"2":[c]} gives 3. A null tickets node yields an empty list and so 0.
         */
        public void setNum_tickets() {
            num_tickets = 0;
            try {
                ArrayList<TicketItem> nodo_tickets = FuncionesTicketing.getTicketsNodoActual(this.tickets);
                num_tickets = nodo_tickets.size();

            } catch (Exception e) {
                num_tickets = 0;
                e.printStackTrace();
            }

        }

        public JsonNode getCategoriesLegalConditions() {
            return categoriesLegalConditions;
        }

        public void setCategoriesLegalConditions(JsonNode categoriesLegalConditions) {
            this.categoriesLegalConditions = categoriesLegalConditions;
        }

    }
